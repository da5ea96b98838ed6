package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for PRDownloader's request (not served by any registry here): an HTTP GET on a
 * background thread into dirPath/fileName, reported to the listener on the main thread.
 */
public class DownloadRequest {

    private final DownloadRequestBuilder request;

    DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    /**
     * Returns nothing, whereas PRDownloader's start returns the download id that is used to pause,
     * resume or cancel the download.
     */
    public void start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            listener.onDownloadComplete();
                        } else {
                            // This Error names no cause, unlike PRDownloader's, whose
                            // isServerError and isConnectionError report one.
                            listener.onError(new Error());
                        }
                    }
                });
            }
        }, "PRDownloader").start();
    }

    private boolean fetch() {
        File file = new File(request.dirPath, request.fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.config.connectTimeout);
            connection.setReadTimeout(request.config.readTimeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
