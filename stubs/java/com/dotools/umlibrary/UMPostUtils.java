package com.dotools.umlibrary;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics library, a service that is not rebuilt here: each call is written to
 * the Android log under the tag UMPostUtils.
 */
public enum UMPostUtils {
    INSTANCE;

    private static final String TAG = "UMPostUtils";

    public void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public void setDebugLog(boolean debug) {
        Log.i(TAG, "setDebugLog " + debug);
    }

    public void onActivityResume(Context context) {
        Log.i(TAG, "onActivityResume " + context.getClass().getSimpleName());
    }

    public void onActivityPause(Context context) {
        Log.i(TAG, "onActivityPause " + context.getClass().getSimpleName());
    }

    public void onFragmentResume(Context context, String page) {
        Log.i(TAG, "onFragmentResume " + page);
    }

    public void onFragmentPause(Context context, String page) {
        Log.i(TAG, "onFragmentPause " + page);
    }

    public void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public void onEventMap(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEventMap " + eventId + " " + map);
    }
}
