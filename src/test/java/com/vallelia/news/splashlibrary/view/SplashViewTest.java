/*
 * Builds a SplashView through SplashViewBuilder inside a bare Activity. It checks that creat puts
 * the view into the given container as its first child and has run the end callback exactly once
 * by the time it returns. Without a container, the built view has no parent.
 */
package com.vallelia.news.splashlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    @Test
    public void theViewGoesIntoTheContainerAndEndsTheSplashOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A one-element array lets the lambda count its calls.
        final int[] ends = {0};
        SplashView view = new SplashViewBuilder(activity).setTxAppId("tx-app").setTxNativePosID("tx-pos")
                .setViewGroup(container).setCallBack(() -> ends[0]++).creat();
        assertSame(view, container.getChildAt(0));
        assertEquals(1, ends[0]);

        SplashView alone = new SplashViewBuilder(activity).creat();
        assertNull(alone.getParent());
    }
}
