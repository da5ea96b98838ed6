/*
 * Drives the ring rows of the home page and of a section's details screen through Robolectric,
 * against the ring server that setUp starts, and checks playback, likes, downloads, ring settings
 * and the partner page. homeRow reaches a row through the nested list inside one home section.
 * detailsRow opens the details screen of one fixed section and returns one of its rows. Player
 * state lives in the WlMusic singleton and likes in LikeManager and LitePal. Downloads report over
 * the bus as DownEvent, so each test reads those as well as the views.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.await;
import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.popupView;
import static com.ralrotro.rings.RingsTestSupport.record;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrotro.rings.activity.SortDetailsActivity;
import com.ralrotro.rings.activity.WebActivity;
import com.ralrotro.rings.event.DownEvent;
import com.ralrotro.rings.litepal.LikePal;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ralrotro.rings.utils.LikeManager;
import com.ywl5320.libmusic.WlMusic;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The buttons of a ring row, as the home page (FirstSonRingsAdapter) and a section's details
 * (RingsAdapter) bind them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RingRowsTest {

    /**
     * Built fresh before each test; later screens are started from it with startNext.
     */
    private MainActivity activity;
    /**
     * The outer home list; each of its rows holds a section's own list of rings, which homeRow
     * reads.
     */
    private RecyclerView sections;

    /**
     * startRingServer starts a server only when none is running yet, so later tests reuse it.
     * Waiting for five children makes every section bound before a test taps into one.
     */
    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sections = activity.findViewById(R.id.rings_recyclerView);
        await(() -> sections.getChildCount() == 5);
    }

    @Test
    public void tapPlaysFollowsProgressAndTapAgainStops() throws Exception {
        // Tapping the row body starts the ring with id 1001 from the server's audio path and
        // reveals the row's controls.
        click(homeRow(0, 0).findViewById(R.id.click_layout));
        assertEquals("http://localhost:8696/audio/1001.aac", WlMusic.getInstance().getSource());
        assertTrue(WlMusic.getInstance().isPlaying());
        // The controls appear only after the tap is handled, so the test waits for them instead of
        // asserting at once.
        await(() -> homeRow(0, 0).findViewById(R.id.rings_item_control_layout).getVisibility() == View.VISIBLE);
        SeekBar seekBar = homeRow(0, 0).findViewById(R.id.rings_item_seekbar);
        // After three seconds of looper time the test expects the seek bar at 30.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(30, seekBar.getProgress());
        ImageView play = homeRow(0, 0).findViewById(R.id.rings_item_play_img);
        // The first tap on play pauses and swaps the icon to the start drawable; the second tap
        // resumes.
        click(play);
        assertFalse(WlMusic.getInstance().isPlaying());
        assertEquals(R.drawable.rings_item_start, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertTrue(WlMusic.getInstance().isPlaying());

        // Seven more seconds, ten in all, end playback without any tap, and the icon is back to
        // start; a tap on play then starts it again.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertFalse(WlMusic.getInstance().isPlaying());
        assertEquals(R.drawable.rings_item_start, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertTrue(WlMusic.getInstance().isPlaying());

        // A second tap on the row body stops playback and hides both the control layout and the
        // seek bar taken earlier.
        click(homeRow(0, 0).findViewById(R.id.click_layout));
        assertFalse(WlMusic.getInstance().isPlaying());
        assertEquals(View.GONE, homeRow(0, 0).findViewById(R.id.rings_item_control_layout).getVisibility());
        assertEquals(View.GONE, seekBar.getVisibility());
    }

    @Test
    public void openingARowInAnotherSectionClosesTheFirst() throws Exception {
        // Opens the first row of the first section, then the second row of the second section.
        click(homeRow(0, 0).findViewById(R.id.click_layout));
        await(() -> homeRow(0, 0).findViewById(R.id.rings_item_seekbar).getVisibility() == View.VISIBLE);
        click(homeRow(1, 1).findViewById(R.id.click_layout));
        await(() -> homeRow(1, 1).findViewById(R.id.rings_item_seekbar).getVisibility() == View.VISIBLE);
        // Both rows change asynchronously, so each is awaited; the player then holds the ring with
        // id 1009.
        await(() -> homeRow(0, 0).findViewById(R.id.rings_item_seekbar).getVisibility() == View.GONE);
        assertEquals("http://localhost:8696/audio/1009.aac", WlMusic.getInstance().getSource());
    }

    @Test
    public void aHomeRowsLikeFollowsItsOwnStoredState() throws Exception {
        // A tap on the like area stores id 1001 as liked; storing is awaited because it may finish
        // after the tap.
        click(homeRow(0, 0).findViewById(R.id.rings_item_collection_layout));
        await(() -> LikeManager.isLike(1001));
        // opening another row binds every row of the section again
        click(homeRow(0, 1).findViewById(R.id.click_layout));
        // Waits until the rebind shows the newly opened row's play icon.
        await(() -> homeRow(0, 1).findViewById(R.id.rings_item_play_img).getVisibility() == View.VISIBLE);
        // After the rebind, the first row's like tap must read its stored liked state and so
        // unlike, rather than liking again.
        click(homeRow(0, 0).findViewById(R.id.rings_item_collection_layout));
        assertFalse(LikeManager.isLike(1001));
    }

    @Test
    public void likeAndPauseFollowTheTappedRow() throws Exception {
        // detailsRow opens the details screen; the row's parent is its list, kept to reach other
        // rows later.
        View row = detailsRow(0);
        final RecyclerView list = (RecyclerView) row.getParent();
        click(row.findViewById(R.id.rings_item_collection_layout));
        // The icon swaps to the liked drawable at once, before the store finishes.
        assertEquals(R.drawable.my_like, iconOf(row.findViewById(R.id.like_img)));
        await(() -> LikeManager.isLike(1005));
        // Exactly one LitePal record exists, carrying the title and singer of the tapped ring.
        List<LikePal> likes = LitePal.findAll(LikePal.class);
        assertEquals(1, likes.size());
        assertEquals("城南旧梦", likes.get(0).getTitle());
        assertEquals("周念安", likes.get(0).getSinger());

        // opening another row binds every row again; its first tap on play pauses
        click(list.getChildAt(1).findViewById(R.id.click_layout));
        // Reads the holder at adapter position 1 afresh after the rebind instead of keeping the
        // child view.
        await(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rings_item_play_img).getVisibility() == View.VISIBLE);
        // The first play tap on the newly opened row pauses the ring that opening it started.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rings_item_play_img));
        assertFalse(WlMusic.getInstance().isPlaying());

        // Looked up again after the rebind rather than reusing the earlier row reference.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.rings_item_collection_layout));
        // Unliking swaps back to the collection drawable, clears the like and deletes the record,
        // leaving the table empty.
        assertEquals(R.drawable.collection, iconOf(row.findViewById(R.id.like_img)));
        assertFalse(LikeManager.isLike(1005));
        assertTrue(LitePal.findAll(LikePal.class).isEmpty());
    }

    @Test
    public void downloadSavesTheServersBytesOrReportsFailure() throws Exception {
        // Collects the DownEvents posted on the bus from now on, under a fresh subscriber object.
        final List<DownEvent> events = record(DownEvent.class, new Object());
        click(detailsRow(0).findViewById(R.id.rings_item_download_layout));
        // One event with its success flag set means the row's download has finished.
        await(() -> events.size() == 1);
        assertTrue(events.get(0).isSucessful());
        byte[] expected;
        // Fetches the same audio straight from the server, to compare it byte for byte with the
        // file saved under DownLoadLocal and named after the ring's title plus .aac.
        try (InputStream in = new URL("http://localhost:8696/audio/1005.aac").openStream()) {
            expected = readAll(in);
        }
        assertArrayEquals(expected, Files.readAllBytes(new File(DownLoadManager.DownLoadLocal, "城南旧梦.aac").toPath()));

        // For a path the server has no ring for, the second event reports failure and no file of
        // that name is left behind.
        DownLoadManager.downLoad(activity, "http://localhost:8696/audio/9.aac", "无此铃声.aac");
        await(() -> events.size() == 2);
        assertFalse(events.get(1).isSucessful());
        assertFalse(new File(DownLoadManager.DownLoadLocal, "无此铃声.aac").exists());
    }

    @Test
    public void setAsRingDownloadsAMissingFileFirst() throws Exception {
        // dataOf later queries the returned ring Uri through the content resolver, so a MediaStore
        // provider is installed first.
        MediaStoreProvider.install();
        String path = DownLoadManager.DownLoadLocal + "/城南旧梦.aac";
        // Deleting the file first makes the ring action download it before setting it.
        new File(path).delete();
        View row = detailsRow(0);
        RecyclerView list = (RecyclerView) row.getParent();
        // The ring button opens a popup; its call-ring entry sets the default ringtone, which is
        // awaited because the download runs first.
        click(row.findViewById(R.id.rings_item_rings_layout));
        click(popupView().findViewById(R.id.popu_rings_layout));
        await(() -> RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE) != null);
        // dataOf maps the ringtone Uri back to a file path, which must be the downloaded file.
        assertEquals(path, dataOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));

        click(row.findViewById(R.id.rings_item_rings_layout));
        // With the file already on disk, the alarm entry sets the alarm default at once; the
        // notification default stays null.
        click(popupView().findViewById(R.id.popu_nao_layout));
        assertEquals(path, dataOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));

        // a call ring set since from a file on disk stays when later downloads end
        final List<DownEvent> events = record(DownEvent.class, new Object());
        // Downloads the second row's ring and waits for its event, so setting it as call ring then
        // uses the file on disk.
        click(list.getChildAt(1).findViewById(R.id.rings_item_download_layout));
        await(() -> events.size() == 1);
        click(list.getChildAt(1).findViewById(R.id.rings_item_rings_layout));
        click(popupView().findViewById(R.id.popu_rings_layout));
        String other = DownLoadManager.DownLoadLocal + "/山海之约.aac";
        assertEquals(other, dataOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));
        // A later download for the third row must leave the call ring on the second row's file.
        click(list.getChildAt(2).findViewById(R.id.rings_item_download_layout));
        await(() -> events.size() == 2);
        assertEquals(other, dataOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));

        // Opening the popup again and tapping cancel must close it.
        click(row.findViewById(R.id.rings_item_rings_layout));
        View popup = popupView();
        click(popup.findViewById(R.id.quxiao));
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void crbtOpensThePartnerPageForTheRing() {
        // The crbt button of the third row of the first section asks to start WebActivity.
        click(homeRow(0, 2).findViewById(R.id.rings_item_crbt_layout));
        WebActivity web = startNext(activity, WebActivity.class);
        // The web screen's title is the ring's title, and its WebView loads the partner page with
        // the ring id 1003 in its query.
        assertEquals("星河入梦", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals("https://iring.diyring.cc/friend/YOUR_PARTNER_ID?wno=1003#login",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back button finishes the web screen.
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * section and position are adapter positions. findViewHolderForAdapterPosition returns null
     * for a row that is not laid out, so both rows must be on screen or this throws.
     */
    private View homeRow(int section, int position) {
        RecyclerView rings = sections.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.xiao_recycler);
        return rings.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call starts a new details screen for section 245741 and waits for its seven rows.
     * position is a child index, so it relies on all seven being laid out.
     */
    private View detailsRow(int position) throws Exception {
        SortDetailsActivity.start(activity, 245741, "影视剧");
        final RecyclerView list = startNext(activity, SortDetailsActivity.class).findViewById(R.id.rings_recyclerView);
        await(() -> list.getChildCount() == 7);
        return list.getChildAt(position);
    }

    /**
     * Reads the DATA column behind a MediaStore Uri, which is the ring's file path; it takes the
     * first row of the result.
     */
    private String dataOf(Uri ring) {
        try (Cursor cursor = activity.getContentResolver().query(ring, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The resource id the drawable was created from, as Robolectric's shadow records it.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Copies the stream to its end in 4096-byte chunks; read returns -1 once the stream is
     * exhausted.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
