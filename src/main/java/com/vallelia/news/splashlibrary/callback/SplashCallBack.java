package com.vallelia.news.splashlibrary.callback;

/**
 * Told when the splash is over and the app may go on.
 */
public interface SplashCallBack {

    void onSplashEnd();
}
