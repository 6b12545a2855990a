/*
 * Stores audio tracks and videos in two SQLite tables through Android's SQLiteOpenHelper, which
 * creates the tables the first time the database is opened. Screens use it to insert rows, read
 * them back in random order, filter liked rows, change a like flag and search audio by name. The
 * insert and update methods each open the writable database, do one write and close it. The read
 * methods open a database, walk a cursor into model objects and close only the cursor. Like flags
 * are free text, and the liked queries match only the exact value 'liked', so callers must store
 * that string for a row to appear there.
 */
package centra.com.bhaiharjinderssrinagar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import centra.com.bhaiharjinderssrinagar.DisplayHelper;
import centra.com.bhaiharjinderssrinagar.ShabadClass;
import centra.com.bhaiharjinderssrinagar.VideoClass;

import java.util.ArrayList;


public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Set in onOpen to the handle the helper opened; the query methods each declare a local with
     * the same name and use that instead.
     */
    private SQLiteDatabase dba;
    String TABLE_AUDIO_ARTIST="table_audio_artists";

    Context context;
    private static final String FILENAME_A = "filename";
    String FILE_NAME="fileName";
    String FILE_URL="fileUrl";
    String IS_LIKED="isLiked";
    String IS_DOWNLOADED="isDownloaded";

    String TABLE_RADIOS="radios_kirtan_table";
    String RADIO_NAME="radio_name";
    String RADIO_URL="radioUrl";
    String RADIO_THUMBNAIL="radioThumbnail";


    private static final String TITLE = "title";
    /**
     * The audio table has no primary key, so inserting the same file twice stores two rows.
     */
    String CREATE_TABLE_AUDIO_ARTISTS = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_ARTIST + "(" +
            FILE_NAME + " text," +
            FILE_URL + " text," +
            IS_LIKED + " text," +
            IS_DOWNLOADED + " text" + ");";

    //table for videos
    String TABLE_VIDEOS="ytubevideoTable";
    String VIDEO_NAME="videoName";
    String VIDEO_ID="videoId";
    String VIDEO_DURATION="videoDuration";
    String IS_VIDEO_LIKED="isVliked";

    /**
     * The video name is the primary key, so a second insert with an existing name is rejected;
     * SQLiteDatabase.insert logs that conflict and returns -1 rather than throwing.
     */
    String CREATE_TABLE_VIDEOS = "CREATE TABLE IF NOT EXISTS " + TABLE_VIDEOS + "(" +
            VIDEO_NAME + " text primary key," +
            VIDEO_ID + " text," +
            VIDEO_DURATION + " text," +
            IS_VIDEO_LIKED + " text" + ");";

    private static final String NID_A = "nid";
    private static final String TAG = "AppDatabase";

    /**
     * Opens a database file named DB2 at schema version 1; unlike the other constructor, this one
     * does not assign the context field.
     */
    public AppDatabase(Context context) {
        super(context, "DB2", null, 1);
    }

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Keeps the handle the helper just opened in dba, then lets the base class finish opening.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        this.dba = db;
        super.onOpen(db);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_AUDIO_ARTISTS);
        db.execSQL(CREATE_TABLE_VIDEOS);
        Log.e(TAG, "onCreate: table created");
    }

    /**
     * Runs when the requested version is higher than the stored one. Only the audio table is
     * dropped, so onCreate's IF NOT EXISTS recreates it empty while the video table and its rows
     * stay. An SQL failure is logged and not rethrown.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_AUDIO_ARTIST);
            // Create tables again
            onCreate(db);
        } catch (SQLException s) {
            s.printStackTrace();
            Log.e(TAG, "onUpgrade: exception: " + s.toString());
        }
    }

    //audio
    public void insertShabad(String name, String url, String like, String download) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Values are stored as given; the like and download flags are free text, and
        // getLikedShabads later matches only 'liked'.
        cv.put(FILE_NAME, name);
        cv.put(FILE_URL, url);
        cv.put(IS_LIKED, like);
        cv.put(IS_DOWNLOADED, download);
        db.insert(this.TABLE_AUDIO_ARTIST, null, cv);
        db.close();

        Log.e(TAG, "inserted : " + name + " " + url + " " + like);
    }

    //videos
    public void insertVideo(String name, String link, String duration, String like) {
        // If the name already exists, the primary key rejects this row, and the link, duration and
        // like flag from the first insert stay.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(VIDEO_NAME, name);
        cv.put(VIDEO_ID, link);
        cv.put(VIDEO_DURATION, duration);
        cv.put(IS_VIDEO_LIKED, like);
        db.insert(this.TABLE_VIDEOS, null, cv);
        db.close();

        Log.e(TAG, "inserted : " + name + " " + link + " " + duration);
    }

    //getting audio list
    public ArrayList<DisplayHelper> getShabads() {
        ArrayList<DisplayHelper> arr = new ArrayList<>();
        // SELECT * returns columns in CREATE order: 0 name, 1 URL, 2 like flag, 3 download flag;
        // the download flag is not copied. random() reshuffles on every call, so two calls return
        // the same rows in different orders.
        String selectQuery = "SELECT  * FROM " + TABLE_AUDIO_ARTIST + " order by random()";
        SQLiteDatabase dba = getWritableDatabase();
        Cursor cursor = dba.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelper dh = new DisplayHelper();
                dh.setName(cursor.getString(0));
                dh.setLink(cursor.getString(1));
                dh.setIsLiked(cursor.getString(2));
                arr.add(dh);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr;
    }

    //get all videos
    public ArrayList<VideoClass> getAllVideos() {
        ArrayList<VideoClass> arr = new ArrayList<>();
        // Indexes 0 to 3 map to name, id, duration and like flag, in CREATE order.
        String selectQuery = "SELECT  * FROM " + TABLE_VIDEOS + " order by random()";
        SQLiteDatabase dba = getWritableDatabase();
        Cursor cursor = dba.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VideoClass vc = new VideoClass();
                vc.setVideoName(cursor.getString(0));
                vc.setVideoLink(cursor.getString(1));
                vc.setDuration(cursor.getString(2));
                vc.setIsLiked(cursor.getString(3));

                arr.add(vc);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr;
    }

    //getting liked songs
    public ArrayList<DisplayHelper> getLikedShabads() {
        ArrayList<DisplayHelper> arr = new ArrayList<>();
        // The comparison is exact and case-sensitive, so a row whose flag is 'Liked' or null is
        // left out.
        String selectQuery = "SELECT  * FROM " + TABLE_AUDIO_ARTIST + " where " + IS_LIKED +
                "='liked'"
                + " order by random()";
        SQLiteDatabase dba = getWritableDatabase();
        Cursor cursor = dba.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelper dh = new DisplayHelper();
                dh.setName(cursor.getString(0));
                dh.setLink(cursor.getString(1));
                dh.setIsLiked(cursor.getString(2));
                arr.add(dh);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr;
    }

    //getting liked videos
    public ArrayList<VideoClass> getLikedVideos() {
        ArrayList<VideoClass> arr = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_VIDEOS + " where " + IS_VIDEO_LIKED +
                "='liked'"
                + " order by random()";
        SQLiteDatabase dba = getWritableDatabase();
        Cursor cursor = dba.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                VideoClass vc = new VideoClass();
                vc.setVideoName(cursor.getString(0));
                vc.setVideoLink(cursor.getString(1));
                vc.setDuration(cursor.getString(2));
                vc.setIsLiked(cursor.getString(3));
                arr.add(vc);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr;
    }

    //update audio like dislike
    public void updateShabadLikeDislike(String url, String likeDislike) {
        ContentValues cv = new ContentValues();
        cv.put(IS_LIKED, likeDislike);
        SQLiteDatabase dba = getWritableDatabase();
        // Matches on URL, so every audio row sharing that URL is changed; n is the number of rows
        // changed, and it is 0 when the URL is not stored.
        int n = dba.update(this.TABLE_AUDIO_ARTIST, cv, this.FILE_URL + "=?", new String[]{url});
        Log.e(TAG, "updateShabadLikiDislike: " + n);
        dba.close();
    }

    //update video like dislike
    public void updateVideoLikeDislike(String name, String likeDislike) {
        ContentValues cv = new ContentValues();
        cv.put(IS_VIDEO_LIKED, likeDislike);
        SQLiteDatabase dba = getWritableDatabase();
        // Matches by name, the primary key, so n is 0 or 1.
        int n = dba.update(this.TABLE_VIDEOS, cv, this.VIDEO_NAME + "=?", new String[]{name});
        Log.e(TAG, "updateShabadLikiDislike: " + n);
        dba.close();
    }


    //search kirtan by searched string

    public ArrayList<ShabadClass> getSearchedString(String string) {
        ArrayList<ShabadClass> arr = new ArrayList<>();
        Log.e(TAG, "fetchData: string getting:16843035");
        SQLiteDatabase dba = getReadableDatabase();

        String[] strings = {FILE_NAME, FILE_URL, IS_DOWNLOADED, IS_LIKED};
        String where = FILE_NAME + " LIKE ?";
        // The % on both sides lets LIKE match the text anywhere in the file name, ignoring ASCII
        // case; 'asa' becomes '%asa%' and matches a name containing 'Asa'. A % or _ inside the
        // typed text also acts as a wildcard.
        string = "%" + string + "%";
        String[] args = new String[]{string};
        // distinct=true returns rows with identical selected columns only once. The projection
        // order is name, URL, download flag, like flag, which is why index 3 feeds the like flag
        // and index 2 the download flag.
        Cursor cursor = dba.query(true, TABLE_AUDIO_ARTIST, strings,
                where, args, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                ShabadClass sc = new ShabadClass();
                sc.setFileName(cursor.getString(0));
                sc.setFileUrl(cursor.getString(1));
                sc.setIsLiked(cursor.getString(3));
                sc.setIsDownloaded(cursor.getString(2));
                arr.add(sc);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arr;
    }

    /**
     * Removes every audio row but keeps the table; the video table is not touched.
     */
    public void deleteTable() {
        SQLiteDatabase dba = getWritableDatabase();
        dba.execSQL("DELETE FROM " + TABLE_AUDIO_ARTIST);
    }
}
