/*
 * Robolectric tests that start MainActivity as the launcher would, after setUp starts the local
 * ring server. They check start-up: the application class, the HTTP client timeouts, a fixed font
 * scale, the home tab, the permission request and the network receiver. They also cover the bottom
 * and home tab bars, the mine page's links and copy action, the feedback and privacy screens, and
 * the network events posted over the screen's life. Analytics calls are checked through logged(),
 * which scans the log under one tag for an exact message.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.record;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ralrotro.rings.activity.AdviceActivity;
import com.ralrotro.rings.activity.LikeActivity;
import com.ralrotro.rings.activity.PrivacyPolicyActivity;
import com.ralrotro.rings.activity.RingLibsActivity;
import com.ralrotro.rings.event.NetERREvent;
import com.ralrotro.rings.event.ShowFragmentEvent;
import com.ralrotro.rings.receiver.NetReceiver;
import com.ralrotro.rings.widget.ColorClipTabLayout;

import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, bottom tabs, home tabs, mine page, feedback, privacy and network changes, from
 * MainActivity as the manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Kept so the network test can drive the activity through pause, stop, restart and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startSetsUpTheAppAndShowsTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof APP);
        // Start-up runs the app's init call, which shows up as a line under the tag logged()
        // reads.
        assertTrue(logged("init com.ralrotro.rings"));
        // The Retrofit built for the ring server URL carries the app's OkHttp client. Its connect
        // timeout is 1000 ms and its read timeout 3000 ms.
        OkHttpClient client = (OkHttpClient) XApi.getRetrofit(app.getString(R.string.ring_server_url)).callFactory();
        assertEquals(1000, client.connectTimeoutMillis());
        assertEquals(3000, client.readTimeoutMillis());
        // Raising the system font scale to 1.3 must leave the app's resources at 1, so text
        // ignores the user's font size.
        RuntimeEnvironment.setFontScale(1.3f);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);

        ColorClipTabLayout tab = activity.findViewById(R.id.tab);
        // There are eight home tabs; on start the first is selected, the home page shows and the
        // other bottom layout is gone.
        assertEquals(8, tab.getTabCount());
        assertEquals("推荐", tab.getTabAt(0).getText());
        assertEquals(0, tab.getSelectedTabPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_homepage_fra_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_jianji_layout).getVisibility());
        // iconOf compares icons by the drawable resource they were created from, so pressed and
        // normal states can be told apart by id.
        assertEquals(R.drawable.first_press, iconOf(R.id.main_homepage_fra_img));

        // Start-up asks for storage write and read permission, in that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        boolean netReceiver = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The registered receivers are scanned by type, since the test has no handle on the
            // instance the app registered.
            netReceiver |= wrapper.broadcastReceiver instanceof NetReceiver;
        }
        assertTrue(netReceiver);
    }

    @Test
    public void bottomTabsSwitchPagesAndIcons() {
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        // The mine tab is page 1 of the bottom pager. Selecting it swaps both icons and logs a
        // click event.
        click(activity.findViewById(R.id.main_my_layout));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.my_press, iconOf(R.id.main_my_img));
        assertEquals(R.drawable.first_normal, iconOf(R.id.main_homepage_fra_img));
        assertTrue(logged("onEvent mine_click"));

        click(activity.findViewById(R.id.main_homepage_fra_layout));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.first_press, iconOf(R.id.main_homepage_fra_img));
        assertEquals(R.drawable.my_normal, iconOf(R.id.main_my_img));
    }

    @Test
    public void homeTabPostsItsPositionUntilUnregistered() {
        Object subscriber = new Object();
        // Events posted while subscriber is on the bus are collected into events.
        List<ShowFragmentEvent> events = record(ShowFragmentEvent.class, subscriber);
        ColorClipTabLayout tab = activity.findViewById(R.id.tab);
        // Home tab 3 moves the inner pager to page 3, posts one ShowFragmentEvent and logs its
        // show event.
        tab.getTabAt(3).select();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, events.size());
        assertTrue(logged("onEvent hujq_show"));

        // After unregistering, tab 4 still logs its show event but adds nothing to events.
        // Delivery therefore depends on the registration, not on the tab.
        BusProvider.getBus().unregister(subscriber);
        tab.getTabAt(4).select();
        assertEquals(1, events.size());
        assertTrue(logged("onEvent omrh_show"));
    }

    @Test
    public void minePageShowsVersionOpensScreensAndCopiesMail() {
        // The version label is read from the whole window. Each mine row then starts its own
        // activity, read back in order through nextScreen.
        assertEquals("1.1.1", RingsTestSupport.text(activity.getWindow().getDecorView(), R.id.my_ban));
        click(activity.findViewById(R.id.rings_layout));
        assertEquals(RingLibsActivity.class.getName(), nextScreen());
        click(activity.findViewById(R.id.like_layout));
        assertEquals(LikeActivity.class.getName(), nextScreen());
        click(activity.findViewById(R.id.feedback_layout));
        assertEquals(AdviceActivity.class.getName(), nextScreen());
        click(activity.findViewById(R.id.logo_qx));
        assertEquals(PrivacyPolicyActivity.class.getName(), nextScreen());

        // The mail icon puts the feedback address on the clipboard and confirms with a toast.
        click(activity.findViewById(R.id.logo_feedback));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@rings.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndClosesOnlyWithText() {
        click(activity.findViewById(R.id.feedback_layout));
        AdviceActivity advice = startNext(activity, AdviceActivity.class);
        // With an empty box, submit fails with a toast and keeps the screen open. With text, it
        // logs the feedback as a map event, shows success and finishes.
        click(advice.findViewById(R.id.grid_txt));
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.edit_advice)).setText("铃声很好听");
        click(advice.findViewById(R.id.grid_txt));
        assertTrue(logged("onEventMap feedback {feedback=铃声很好听}"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void privacyPageLoadsThisPackagesUrl() {
        click(activity.findViewById(R.id.logo_qx));
        PrivacyPolicyActivity privacy = startNext(activity, PrivacyPolicyActivity.class);
        WebView webView = privacy.findViewById(R.id.about_web_view);
        // The page loads the privacy URL set for this package, and its back button finishes the
        // activity.
        assertEquals("http://privacy.example/隐私声明-18", shadowOf(webView).getLastLoadedUrl());
        privacy.findViewById(R.id.ido_user_project_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void networkChangePostsWhetherConnected() {
        List<NetERREvent> events = record(NetERREvent.class, new Object());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One broadcast with no active network and one with a connected Wi-Fi network yield two
        // events: failed, then succeeded.
        shadowOf(manager).setActiveNetworkInfo(null);
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, events.size());
        assertFalse(events.get(0).isSucessful());
        assertTrue(events.get(1).isSucessful());

        // left and come back to, the screen still posts one event a change; once gone, none
        controller.pause().stop().restart().resume();
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(3, events.size());
        controller.pause().stop().destroy();
        RingsTestSupport.broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(3, events.size());
    }

    private int iconOf(int id) {
        // Reads the resource id from which the view's current drawable was created.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String nextScreen() {
        // Takes the next started activity off Robolectric's queue, so each call sees a different
        // intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean logged(String message) {
        // True only when a message under this tag matches exactly; any other wording returns
        // false.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMPostUtils")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
