package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's application base (LitePal is not served by any registry here): keeps the
 * application context that the database is opened with.
 */
public class LitePalApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
