package com.downloader;

/**
 * Stand-in for PRDownloader's download error (not served by any registry here); it carries no
 * details, since the app only learns that the download failed.
 */
public class Error {
}
