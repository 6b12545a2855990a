/*
 * Checks AppDatabase's audio and video tables under Robolectric; each test opens a new AppDatabase
 * before it runs, writes rows through the insert methods and reads them back through the list,
 * liked and search methods. Rows are flattened to "|"-joined strings so whole records are compared
 * at once. The cases pin down which key each update matches, the exact liked text that counts, how
 * duplicates are handled, and that clearing or upgrading changes the audio table but leaves the
 * videos as they were.
 */
package centra.com.bhaiharjinderssrinagar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import centra.com.bhaiharjinderssrinagar.DisplayHelper;
import centra.com.bhaiharjinderssrinagar.ShabadClass;
import centra.com.bhaiharjinderssrinagar.VideoClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    Context context;
    AppDatabase db;

    @Before
    public void open() {
        // The expected sets hold only each test's own rows, so every test relies on starting from
        // empty tables.
        context = RuntimeEnvironment.getApplication();
        db = new AppDatabase(context);
    }

    /**
     * Joins name, link and liked text into a sorted set, so comparisons ignore row order;
     * identical rows collapse into one, so these sets check content but not counts.
     */
    static Set<String> shabads(List<DisplayHelper> rows) {
        Set<String> out = new TreeSet<>();
        for (DisplayHelper dh : rows) {
            out.add(dh.getName() + "|" + dh.getLink() + "|" + dh.getIsLiked());
        }
        return out;
    }

    static Set<String> videos(List<VideoClass> rows) {
        Set<String> out = new TreeSet<>();
        for (VideoClass vc : rows) {
            out.add(vc.getVideoName() + "|" + vc.getVideoLink() + "|" + vc.getDuration() + "|" + vc.getIsLiked());
        }
        return out;
    }

    @Test
    public void storedShabadsComeBack() {
        db.insertShabad("Asa di Vaar", "http://a/1.mp3", "liked", "no");
        db.insertShabad("Sukhmani", "http://a/2.mp3", "unliked", "yes");

        assertEquals(Set.of("Asa di Vaar|http://a/1.mp3|liked", "Sukhmani|http://a/2.mp3|unliked"),
                shabads(db.getShabads()));
    }

    @Test
    public void storedVideosComeBackAndASecondInsertUnderTheSameNameKeepsTheFirst() {
        db.insertVideo("Kirtan 1", "cR6XuY8XtOs", "10:00", "unliked");
        db.insertVideo("Kirtan 2", "C0Fj8Tv0cAU", "5:30", "liked");
        // The third insert reuses the name "Kirtan 1" with other values; since the values differ,
        // an added or replaced row would show in the set, and only the first values are expected.
        db.insertVideo("Kirtan 1", "other", "1:00", "liked");

        assertEquals(Set.of("Kirtan 1|cR6XuY8XtOs|10:00|unliked", "Kirtan 2|C0Fj8Tv0cAU|5:30|liked"),
                videos(db.getAllVideos()));
    }

    @Test
    public void likingAShabadByItsUrlListsOnlyExactlyLikedRows() {
        db.insertShabad("One", "http://a/1.mp3", "unliked", "no");
        db.insertShabad("Two", "http://a/2.mp3", "unliked", "no");
        // A capitalised "Liked" and a null marker are both expected to be left out of the liked
        // list, so only the exact lowercase text counts.
        db.insertShabad("Three", "http://a/3.mp3", "Liked", "no");
        db.insertShabad("Four", "http://a/4.mp3", null, "no");

        db.updateShabadLikeDislike("http://a/2.mp3", "liked");
        // Passing a name where the URL belongs is expected to match nothing, so "One" stays
        // unliked; the update keys on the URL.
        db.updateShabadLikeDislike("One", "liked");

        assertEquals(Set.of("Two|http://a/2.mp3|liked"), shabads(db.getLikedShabads()));
    }

    @Test
    public void likingAndUnlikingVideosByName() {
        db.insertVideo("A", "a", "1:00", "unliked");
        db.insertVideo("B", "b", "2:00", "unliked");
        db.insertVideo("C", "c", "3:00", "unliked");

        db.updateVideoLikeDislike("A", "liked");
        db.updateVideoLikeDislike("B", "liked");
        // Unliking A after liking it leaves only B in the liked list, so a later update overwrites
        // an earlier one.
        db.updateVideoLikeDislike("A", "unliked");

        assertEquals(Set.of("B|b|2:00|liked"), videos(db.getLikedVideos()));
    }

    @Test
    public void searchMatchesPartOfTheNameIgnoringCaseOncePerIdenticalRow() {
        db.insertShabad("Asa di Vaar", "http://a/1.mp3", "liked", "downloaded");
        // The same row is inserted twice; the results go into a list, not a set, so a second copy
        // would show, and only one is expected.
        db.insertShabad("Asa di Vaar", "http://a/1.mp3", "liked", "downloaded");
        // "asa" matches "Raag ASA" in another case and "Asa di Vaar" at its start, while
        // "Sukhmani" has no match.
        db.insertShabad("Raag ASA", "http://a/2.mp3", "unliked", "no");
        db.insertShabad("Sukhmani", "http://a/3.mp3", "liked", "no");

        List<String> found = new ArrayList<>();
        for (ShabadClass sc : db.getSearchedString("asa")) {
            found.add(sc.getFileName() + "|" + sc.getFileUrl() + "|" + sc.getIsLiked() + "|" + sc.getIsDownloaded());
        }
        // Sorting by natural string order keeps the check independent of the order the search
        // returns rows in.
        found.sort(null);

        assertEquals(List.of("Asa di Vaar|http://a/1.mp3|liked|downloaded", "Raag ASA|http://a/2.mp3|unliked|no"),
                found);
        assertTrue(db.getSearchedString("Japji").isEmpty());
    }

    @Test
    public void deleteTableEmptiesTheAudioEntriesOnly() {
        db.insertShabad("One", "http://a/1.mp3", "liked", "no");
        db.insertShabad("Two", "http://a/2.mp3", "liked", "no");
        db.insertVideo("A", "a", "1:00", "liked");

        db.deleteTable();
        assertTrue(db.getShabads().isEmpty());
        // An insert after clearing shows the audio table still exists and takes rows, rather than
        // having been dropped.
        db.insertShabad("Three", "http://a/3.mp3", "unliked", "no");

        assertEquals(Set.of("Three|http://a/3.mp3|unliked"), shabads(db.getShabads()));
        assertEquals(Set.of("A|a|1:00|liked"), videos(db.getAllVideos()));
    }

    @Test
    public void upgradeRemakesTheAudioTableAndKeepsTheVideos() {
        db.insertShabad("One", "http://a/1.mp3", "liked", "no");
        db.insertVideo("A", "a", "1:00", "liked");
        db.insertVideo("B", "b", "2:00", "unliked");
        // The first connection is closed before a second helper opens at version 2; seeing videos
        // A and B there shows the same stored data is reopened, with the audio rows gone and the
        // recreated audio table accepting new ones.
        db.close();

        AppDatabase upgraded = new AppDatabase(context, "DB2", null, 2);

        assertTrue(upgraded.getShabads().isEmpty());
        upgraded.insertShabad("Two", "http://a/2.mp3", "unliked", "no");
        assertEquals(Set.of("Two|http://a/2.mp3|unliked"), shabads(upgraded.getShabads()));
        assertEquals(Set.of("A|a|1:00|liked", "B|b|2:00|unliked"), videos(upgraded.getAllVideos()));
    }
}
