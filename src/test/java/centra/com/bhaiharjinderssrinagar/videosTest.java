/*
 * Drives the videos screen under Robolectric as a user would: start() launches it through the
 * package's launch intent and runs pending main-thread work, and row() reaches a list item's main
 * layout by adapter position. The tests check the toolbar and up arrow, that ten entries are
 * listed in a fixed order with thumbnails requested from YouTube's image address, that each icon
 * border takes its row's colour, and which intent a tap starts with and without the YouTube app.
 * Glide's loader for web addresses is replaced, so image requests are recorded instead of sent.
 */
package centra.com.bhaiharjinderssrinagar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.joooonho.SelectableRoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class videosTest {
    /**
     * The ten video ids in the order the screen is expected to list them; the expected thumbnail
     * and watch addresses are built from these.
     */
    static final List<String> IDS = Arrays.asList("cR6XuY8XtOs", "C0Fj8Tv0cAU", "NNK3MvyXQIY", "Iyki_pDrOUM",
            "UT_MLtd9PmY", "RMr9AUUxKgA", "Kqzpf-UwySc", "mOkJ30vK0xU", "W5hB1YrqCTo", "Pc7FbFvAEZI");

    /** Starts the app as a launcher does: the package's launch intent. */
    static videos start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the launcher entry is not this activity, so every test runs the screen a
        // user would open.
        assertEquals(videos.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through its lifecycle to resumed and visible, and idling the
        // main looper afterwards runs work posted on the way there.
        videos activity = Robolectric.buildActivity(videos.class, launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static View row(videos activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // need the row on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLayout);
    }

    @Test
    @Config(qualifiers = "h2200dp")
    public void listsTenVideosEachWithItsThumbnailAndColour() {
        // Glide asks this loader for each address instead of the network.
        List<String> requested = new ArrayList<>();
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        // Records each requested address in order and returns null in place of a
                        // data fetcher.
                        return (url, width, height) -> {
                            requested.add(url.toStringUrl());
                            return null;
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });

        videos activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Videos", toolbar.getTitle().toString());
        // Masks the display options to check that the home-as-up bit is set, which shows the back
        // arrow.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < IDS.size(); i++) {
            expected.add("https://img.youtube.com/vi/" + IDS.get(i) + "/mqdefault.jpg");
            View row = row(activity, i);
            SelectableRoundedImageView icon = row.findViewById(R.id.icon);
            // Each row's background colour must equal its icon's border colour, so the colour
            // picked for a row is applied to both.
            assertEquals(((ColorDrawable) row.getBackground()).getColor(), icon.getBorderColor());
        }
        // The addresses must arrive in list order, one per row, with no repeats or extras.
        assertEquals(expected, requested);

        // Each colour in the table can be picked, the last one too.
        Set<Integer> colours = new HashSet<>();
        // The check relies on chance: 5000 draws are taken as enough for the last colour to turn
        // up at least once if it can be drawn.
        for (int i = 0; i < 5000; i++) {
            colours.add(videos.returnRandomColor());
        }
        assertTrue(colours.contains(Color.parseColor("#dfe38e")));
    }

    @Test
    public void tapOpensTheVideoInTheYouTubeApp() {
        videos activity = start();

        // Position 1 holds the second id, so the expected watch address ends in that id.
        row(activity, 1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent is pinned to the YouTube app's package, the form that YouTubeIntents
        // builds for playing a video.
        assertEquals("com.google.android.youtube", started.getPackage());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=C0Fj8Tv0cAU"), started.getData());
    }

    @Test
    public void tapOpensTheWatchAddressWhenTheYouTubeAppIsAbsent() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves; no activity is registered for the YouTube package,
        // so that attempt fails.
        shadowOf(app).checkActivities(true);
        Intent watch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=cR6XuY8XtOs"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the plain watch intent resolves, here to a made-up browser activity, so the screen
        // is expected to fall back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(watch, browser);
        videos activity = start();

        row(activity, 0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(watch.getData(), started.getData());
        // No package is set, so any app that handles the address may open it.
        assertNull(started.getPackage());
    }

    @Test
    public void upArrowClosesTheScreen() {
        videos activity = start();

        // android.R.id.home is the item the toolbar's up arrow sends, and the screen is expected
        // to finish in response.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
