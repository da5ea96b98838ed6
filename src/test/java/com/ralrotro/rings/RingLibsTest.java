/*
 * Robolectric tests of the ring library opened from the mine page: the downloaded page, the local
 * page fed from MediaStoreProvider, and a row's play, stop and set-as-ring actions. setUp points
 * external storage at the parent of the download folder, empties that folder, installs the
 * provider and starts MainActivity. download() fetches audio from the local ring server through
 * DownLoadManager and waits for the file to appear. page() finds a tab's list by walking
 * ClipFragment's child fragments for the matching type.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.await;
import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.popupView;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static com.ralrotro.rings.RingsTestSupport.text;
import static com.ralrotro.rings.RingsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrotro.rings.activity.RingLibsActivity;
import com.ralrotro.rings.fragment.ClipFragment;
import com.ralrotro.rings.fragment.CutRingsBaseFragment;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ywl5320.libmusic.WlMusic;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The ring library, as the mine page opens it: downloaded, my clips and local rings.
 */
@RunWith(RobolectricTestRunner.class)
public class RingLibsTest {

    /**
     * Fixed when DownLoadManager's path is first read, so every test shares this folder and must
     * empty it in setUp.
     */
    private static final File DOWNLOADS = new File(DownLoadManager.DownLoadLocal);

    private MainActivity activity;
    private MediaStoreProvider mediaStore;

    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        // the host gives each test its own storage; the download folder is fixed at first use
        ShadowEnvironment.setExternalStorageDirectory(DOWNLOADS.getParentFile().toPath());
        // listFiles gives null when the folder does not exist, which the loop condition checks
        // before indexing.
        File[] old = DOWNLOADS.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        mediaStore = MediaStoreProvider.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void downloadedTabListsDownloadsAndReloadsOnANewOne() throws Exception {
        download(1001, "夏日晚风");
        click(activity.findViewById(R.id.rings_layout));
        // Built from the intent the mine page started, so the recreated screen gets the same
        // extras.
        ActivityController<RingLibsActivity> controller = Robolectric.buildActivity(RingLibsActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        // rebuilt by the host, as on a rotation, the screen keeps its pages
        controller.recreate();
        RingLibsActivity libs = controller.get();
        final RecyclerView downloaded = page(libs, 1);
        await(() -> texts(downloaded, R.id.rings_item_title).equals(Collections.singletonList("夏日晚风")));
        // The downloaded page shows its one title, while page 2 has been given no adapter.
        assertNull(page(libs, 2).getAdapter());

        // A second download reaches the open page without reopening it. Titles are sorted before
        // comparing, so the check does not depend on row order.
        download(1013, "旧时光");
        await(() -> texts(downloaded, R.id.rings_item_title).size() == 2);
        List<String> titles = texts(downloaded, R.id.rings_item_title);
        Collections.sort(titles);
        assertEquals(Arrays.asList("夏日晚风", "旧时光"), titles);
    }

    @Test
    public void localTabListsTheAudioOfMediaStore() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, "海浪声");
        values.put(MediaStore.Audio.Media.ARTIST, "自然之声");
        // Duration is in milliseconds; 31000 is shown on the row as 31s.
        values.put(MediaStore.Audio.Media.DURATION, 31000);
        values.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/waves.mp3");
        // Inserted before the screen opens, so the local page finds one row when it queries.
        mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        final RecyclerView local = page(open(), 3);
        await(() -> local.getChildCount() == 1);
        View row = local.getChildAt(0);
        assertEquals("海浪声", text(row, R.id.rings_item_title));
        assertEquals("自然之声", text(row, R.id.auther));
        assertEquals("31s", text(row, R.id.times));
    }

    @Test
    public void aRowPlaysStopsAndSetsItsFileAsTheCallRing() throws Exception {
        download(1001, "夏日晚风");
        final RecyclerView downloaded = page(open(), 1);
        await(() -> downloaded.getChildCount() == 1);
        // A download is saved as its title plus .aac, and this path is what the player is given.
        String path = new File(DOWNLOADS, "夏日晚风.aac").getPath();
        // A row tap starts playback, the play icon pauses and resumes it, and a second row tap
        // stops it.
        click(downloaded.getChildAt(0).findViewById(R.id.click_layout));
        assertEquals(path, WlMusic.getInstance().getSource());
        assertTrue(WlMusic.getInstance().isPlaying());
        click(downloaded.getChildAt(0).findViewById(R.id.rings_item_play_img));
        assertFalse(WlMusic.getInstance().isPlaying());
        click(downloaded.getChildAt(0).findViewById(R.id.rings_item_play_img));
        assertTrue(WlMusic.getInstance().isPlaying());
        click(downloaded.getChildAt(0).findViewById(R.id.click_layout));
        assertFalse(WlMusic.getInstance().isPlaying());

        // The ring button opens the option popup. Its ring row makes the file the default
        // ringtone, which is read back through the DATA column.
        click(downloaded.getChildAt(0).findViewById(R.id.rings_item_rings_layout));
        click(popupView().findViewById(R.id.popu_rings_layout));
        // The default ringtone uri points into MediaStoreProvider, so this query is answered from
        // its rows.
        try (Cursor ring = activity.getContentResolver().query(RingtoneManager.getActualDefaultRingtoneUri(activity,
                RingtoneManager.TYPE_RINGTONE), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            ring.moveToFirst();
            assertEquals(path, ring.getString(0));
        }
    }

    private RingLibsActivity open() {
        click(activity.findViewById(R.id.rings_layout));
        return startNext(activity, RingLibsActivity.class);
    }

    private void download(int id, String title) throws Exception {
        final File file = new File(DOWNLOADS, title + ".aac");
        // Saves into the download folder under the file's name; await polls until the file exists.
        DownLoadManager.downLoad(activity, "http://localhost:8696/audio/" + id + ".aac", file.getName());
        await(file::exists);
    }

    private static RecyclerView page(RingLibsActivity libs, int type) {
        for (Fragment fragment : libs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClipFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    // Type 1 is the downloaded page and type 3 the local one, as these tests use
                    // them.
                    if (((CutRingsBaseFragment) page).getType() == type) {
                        return page.getView().findViewById(R.id.local_rings_recyclerView);
                    }
                }
            }
        }
        // A missing page fails here instead of handing a null list to the caller.
        throw new AssertionError("no page of type " + type);
    }

}
