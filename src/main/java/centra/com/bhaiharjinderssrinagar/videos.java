/*
 * Shows a fixed list of ten YouTube videos as thumbnails in a vertical list and opens a tapped
 * video for playback. onCreate fills arrayList with video ids, hands that same list to
 * RecyclerAdapter and fades the list in. onBindViewHolder loads each thumbnail from YouTube's
 * image host with Glide and gives the row a random border and background colour. A tap on a row's
 * layout is handled by MyViewHolder, which tries the YouTube player intent first and falls back to
 * a plain view intent for the watch address. The toolbar's up arrow closes the screen.
 */
package centra.com.bhaiharjinderssrinagar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.youtube.player.YouTubeIntents;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class videos extends AppCompatActivity {
    String TAG = "videos";
    private RecyclerView mRecyclerView;
    private RequestManager glide;
    private LinearLayoutManager mLinearLayoutManager;
    ArrayList<AllFields> arrayList;
    ArrayList<AllFields> newList;
    RecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Videos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        arrayList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Glide is bound to the application context, so its requests follow the application's
        // lifecycle rather than this activity's.
        glide = Glide.with(getApplicationContext());
        // Each entry holds only a video id, and the order here is the order on screen.
        arrayList.add(new AllFields("cR6XuY8XtOs"));
        arrayList.add(new AllFields("C0Fj8Tv0cAU"));
        arrayList.add(new AllFields("NNK3MvyXQIY"));
        arrayList.add(new AllFields("Iyki_pDrOUM"));
        arrayList.add(new AllFields("UT_MLtd9PmY"));
        arrayList.add(new AllFields("RMr9AUUxKgA"));
        arrayList.add(new AllFields("Kqzpf-UwySc"));
        arrayList.add(new AllFields("mOkJ30vK0xU"));
        arrayList.add(new AllFields("W5hB1YrqCTo"));
        arrayList.add(new AllFields("Pc7FbFvAEZI"));

        adapter = new RecyclerAdapter(arrayList);
        // Starts fully transparent so that alphaBy(1f) animates the list from 0 to fully visible
        // once the adapter is set.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
    }

    /**
     * Holds the same list object that onCreate passes in, so the holder's reads from arrayList and
     * this adapter's videoList see the same rows.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        ArrayList<AllFields> videoList;
        private LayoutInflater inflater = LayoutInflater.from(videos.this);

        public RecyclerAdapter(ArrayList<AllFields> arrayList) {
            this.videoList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // lets the layout's own params apply.
            View view = inflater.inflate(R.layout.video_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String url = "https://img.youtube.com/vi/" + videoList.get(position).getYouTubeId().trim() +
                    "/mqdefault.jpg";
            glide.load(url).into(holder.iconM);

            // One colour is drawn per bind and used for both the border and the background, so a
            // row gets a new colour each time it is rebound while scrolling.
            int randomColor = returnRandomColor();
            holder.iconM.setBorderWidthDP(2);
            holder.iconM.setBorderColor(randomColor);
            holder.mainLayout.setBackgroundColor(randomColor);
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public void onClick(View v) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public SelectableRoundedImageView iconM;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                iconM = itemView.findViewById(R.id.icon);
                mainLayout = itemView.findViewById(R.id.mainLayout);
                // Only the row layout is the click target, and the click goes to this holder's
                // onClick, not the adapter's.
                mainLayout.setOnClickListener(this);
            }

            /**
             * Returns true when the package manager finds the package and false when it throws
             * NameNotFoundException.
             */
            public boolean isAppInstalled(String packageName) {
                PackageManager pm = getPackageManager();
                boolean installed = false;
                try {
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                return installed;
            }

            @Override
            public void onClick(View view) {
                // getPosition gives this holder's position, which indexes arrayList, the same list
                // the adapter binds from.
                String url = "https://www.youtube.com/watch?v=" + arrayList.get(getPosition()).getYouTubeId();
                Log.e(TAG, "onClick: url is ; " + url);

                try {
                    // Asks the YouTube player for fullscreen playback without closing when the
                    // video ends. Any exception, such as no app handling that intent, falls
                    // through to an ACTION_VIEW on the watch address.
                    Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(videos.this, arrayList.get(getPosition()).getYouTubeId(),
                            true,
                            false);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Math.random() is in [0,1), so the index runs from 0 to length-1; with 47 entries, 0.5 gives
     * index 23. The # prefix is added so that Color.parseColor accepts each entry.
     */
    public static int returnRandomColor() {
        String colorArray[] = {"0074D9", "39CCCC", "2ECC40", "85144b", "cc3399",
                "ff3385",
                "ff5c33",
                "86b300",
                "00cccc",
                "751aff",
                "b30000",
                "0028ff",
                "a773c3",
                "fe5f55",
                "8a00d4",
                "d527b7",
                "ffc46b",
                "bdf2d5",
                "7ad9f5",
                "5d13e7",
                "ff5d9e",
                "87c0cd",
                "226597",
                "f3f9fb",
                "113f67",
                "048998",
                "3bb4c1",
                "e9e4e6",
                "fff8cd",
                "ffa0d2",
                "ff78ae",
                "f54291",
                "8f1537",
                "c7004c",
                "ffaaaa",
                "cdffeb",
                "3a9679",
                "e16262",
                "11144c",
                "7fe7cc",
                "fcd307",
                "1c1259",
                "ee4266",
                "49beb7",
                "33313b",
                "62374e",
                "dfe38e",};

        int index = (int) (Math.random() * colorArray.length);
        return Color.parseColor("#" + colorArray[index]);
    }

    /**
     * A non-static inner class, so instances belong to an activity instance; each holds a single
     * video id.
     */
    class AllFields {
        String youTubeId;

        public AllFields(String id) {
            this.youTubeId = id;
        }

        public String getYouTubeId() {
            return youTubeId;
        }

        public void setYouTubeId(String youTubeId) {
            this.youTubeId = youTubeId;
        }
    }

    /**
     * Strips either of two fixed media address prefixes, then joins the first two remaining path
     * segments with a space, so 'a/b/c.mp3' gives 'a b'. A remainder with no slash has only one
     * part, and parts[1] then throws ArrayIndexOutOfBoundsException.
     */
    private String provideCityDate(String temp) {
        temp = temp.replace("https://www.akj.media/Media/Keertan/", "");
        temp = temp.replace("http://akj.media/Media/Keertan/", "");
        String parts[] = temp.split("/");
        temp = parts[0] + " " + parts[1];
        return temp;
    }
    //menu


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finish closes the screen, and the
        // call still passes through to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
