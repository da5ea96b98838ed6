/*
 * Sets up process-wide services once at startup and keeps the app's font scale at the default.
 * onCreate starts the analytics helper and registers an XApi network provider with short timeouts
 * and no interceptors, cookie jar, logging or progress dispatch. It then initializes PRDownloader
 * with its own timeouts. getResources resets the resource configuration whenever it sees a font
 * scale other than 1, and onConfigurationChanged calls it for the same reason. MultiDex is
 * installed as soon as the base context is attached.
 */
package com.ralrotro.rings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.dotools.umlibrary.UMPostUtils;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class APP extends LitePalApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initUmeng();
        XApi.registerProvider(new NetProvider() {

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                // Timeouts are in milliseconds, so connecting is limited to 1 second and reading
                // below to 1000 * 3 = 3 seconds.
                return 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 1000 * 3;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }
        });



        // Downloads get 3000 ms for both connecting and reading, which is longer than the 1000 ms
        // connect limit given to XApi.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(1000 * 3)
                .setConnectTimeout(1000 * 3)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
    }

    private void initUmeng() {
        UMPostUtils.INSTANCE.init(this);
        UMPostUtils.INSTANCE.setDebugLog(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//禁止APP字体大小跟随系统字体大小调节
            // Only the side effect is wanted: getResources resets the app's resource
            // configuration, and its return value is dropped.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // With a system font scale of 1.3 this branch runs and applies a freshly defaulted
        // Configuration, so fontScale reads 1 again. Every other field of that new Configuration
        // is at its default too.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so that secondary dex files are loaded before any
        // later application code needs their classes.
        MultiDex.install(base);
    }
}
