/*
 * Robolectric tests of the likes screen reached from the mine page. setUp starts the local ring
 * server, likes two rings by id and waits until each is recorded. It then opens LikeActivity
 * through the mine page's like row and waits for both rows. Each test then checks playback on a
 * tap, the slide-to-delete row, or the switch between error layout and list as the network comes
 * and goes.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.await;
import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static com.ralrotro.rings.RingsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralrotro.rings.activity.LikeActivity;
import com.ralrotro.rings.utils.LikeManager;
import com.ywl5320.libmusic.WlMusic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The likes screen, as the mine page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    private MainActivity activity;
    private LikeActivity likes;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (final int id : new int[]{1001, 1008}) {
            // A like may be stored later than the call returns, so each id is awaited before the
            // screen is opened.
            LikeManager.likeRadios(id, activity);
            await(() -> LikeManager.isLike(id));
        }
        click(activity.findViewById(R.id.like_layout));
        likes = startNext(activity, LikeActivity.class);
        list = likes.findViewById(R.id.like_recyclerView);
        // Rows are laid out only after the list loads, so every test begins with exactly two
        // children in like order.
        await(() -> list.getChildCount() == 2);
    }

    @Test
    public void likedRingsAreListedAndPlayOnATap() {
        assertEquals("夏日晚风", text(list.getChildAt(0), R.id.like_item_title));
        assertEquals("山海之约", text(list.getChildAt(1), R.id.like_item_title));
        assertEquals("陈北辰  35s", text(list.getChildAt(1), R.id.like_item_singer));
        // A tap on a row's content plays its audio from the local server, and a second tap on the
        // same row stops it.
        click(list.getChildAt(1).findViewById(R.id.like_item_content));
        assertEquals("http://localhost:8696/audio/1008.aac", WlMusic.getInstance().getSource());
        assertTrue(WlMusic.getInstance().isPlaying());
        click(list.getChildAt(1).findViewById(R.id.like_item_content));
        assertFalse(WlMusic.getInstance().isPlaying());
    }

    @Test
    public void aRowSlidFarEnoughShowsDeleteWhichRemovesTheRing() throws Exception {
        View row = list.getChildAt(0);
        int menu = row.findViewById(R.id.tv_delete).getWidth();
        // Thirty pixels of scroll is under half the menu, so the row snaps back to 0. Two hundred
        // is clamped to the menu width and stays open.
        slide(row, 30);
        assertEquals(0, row.getScrollX());
        slide(row, 200);
        assertEquals(menu, row.getScrollX());

        // Delete drops the ring from both the list and the like store. The slid row is back at
        // scroll 0 once the list has shrunk.
        click(row.findViewById(R.id.tv_delete));
        await(() -> list.getChildCount() == 1);
        assertEquals("山海之约", text(list.getChildAt(0), R.id.like_item_title));
        assertFalse(LikeManager.isLike(1001));
        assertTrue(LikeManager.isLike(1008));
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void aLostNetworkShowsTheErrorLayoutAndARegainedOneTheList() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the receiver report a lost connection, which hides the list
        // and shows a toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.VISIBLE, likes.findViewById(R.id.net_err_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.GONE, likes.findViewById(R.id.net_err_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * A finger put on the row's right end and moved left by distance pixels.
     */
    private void slide(View row, int distance) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        // The first move only lets SlideRecyclerView claim the gesture, and lastX still holds the
        // down x. The second move therefore scrolls the row by the whole distance, for example 30
        // for slide(row, 30).
        float[] xs = {x, x - 20, x - distance, x - distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // All four events share one down time and step by 10 ms, so they form a single
            // gesture. Each is recycled once dispatched.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
