package com.ralrotro.rings;

import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotro.rings.stub.RingServer;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What the tests share: the ring stand-in server on the port of the app's own setting, waiting
 * for the app's background work, and the texts a screen shows.
 */
public class RingsTestSupport {

    private static boolean serverStarted;

    public static void startRingServer() throws IOException {
        if (!serverStarted) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.ring_server_url);
            try {
                RingServer.start(Uri.parse(url).getPort());
            } catch (BindException alreadyRunning) {
                // started by another test sandbox in this run
            }
            serverStarted = true;
        }
    }

    /**
     * Runs the main looper until condition holds, for at most 10 seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The texts of the shown TextViews under view, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
