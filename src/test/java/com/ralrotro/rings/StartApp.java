package com.ralrotro.rings;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn test -Dtest=StartApp): the ring stand-in server and the app in its host,
 * as the manifest starts it (APP, then MainActivity); prints what the main screen shows once the
 * home page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        RingsTestSupport.startRingServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RingsTestSupport.await(() -> {
            RecyclerView sections = activity.findViewById(R.id.rings_recyclerView);
            return sections != null && sections.getAdapter().getItemCount() > 0;
        });
        System.out.println("---- main screen ----");
        for (String text : RingsTestSupport.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
