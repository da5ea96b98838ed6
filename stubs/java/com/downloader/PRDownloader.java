package com.downloader;

import android.content.Context;

/**
 * Stand-in for PRDownloader (not served by any registry here): downloads a URL into a file with
 * the configured timeouts.
 */
public class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config);
    }
}
