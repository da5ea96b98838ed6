package com.downloader;

/**
 * Stand-in for PRDownloader's listener (not served by any registry here).
 */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
