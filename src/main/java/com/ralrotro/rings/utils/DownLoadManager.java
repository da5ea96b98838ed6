/*
 * Starts PRDownloader downloads into the iRings folder on external storage and reports the end of
 * each one on the bus. The event carries only success or failure, with no URL or file name, so
 * listeners cannot tell which download ended.
 */
package com.ralrotro.rings.utils;

import android.content.Context;
import android.os.Environment;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.ralrotro.rings.event.DownEvent;

/**
 * Downloads rings into DownLoadLocal and posts a DownEvent that tells how the download ended.
 */
public class DownLoadManager {

    /**
     * Computed once when the class loads, from the external storage root.
     */
    public static final String DownLoadLocal = Environment.getExternalStorageDirectory().getPath() + "/iRings";

    public static void downLoad(Context context, String url, String fileName) {
        // fileName is the name the file is saved under inside DownLoadLocal.
        PRDownloader.download(url, DownLoadLocal, fileName).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                post(true);
            }

            @Override
            public void onError(Error error) {
                // The error's details are not passed on; listeners only learn that the download
                // failed.
                post(false);
            }
        });
    }

    private static void post(boolean sucessful) {
        DownEvent downEvent = new DownEvent();
        downEvent.setSucessful(sucessful);
        BusProvider.getBus().post(downEvent);
    }
}
