package com.downloader;

/**
 * Stand-in for PRDownloader's request builder (not served by any registry here).
 */
public class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;
    final PRDownloaderConfig config;

    DownloadRequestBuilder(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
