/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: the entry point.
 * download(url, dirPath, fileName).build() gives a request that start() fetches for real over
 * HTTP (java.net.HttpURLConnection, so the JVM proxy setting applies) on a background thread,
 * calling the listeners back on the main thread.
 */
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        // Nothing to set up: each request opens its own connection.
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
