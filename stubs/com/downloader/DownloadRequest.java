/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: one download. start()
 * reads the URL on a background thread into dirPath/fileName (through a temporary file, so a failed
 * download leaves no partial file under that name) and reports start, progress, and completion or
 * error on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private static int nextId = 1;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this; // this stand-in never pauses
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this; // this stand-in is never cancelled
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        final int id;
        synchronized (DownloadRequest.class) {
            id = nextId++;
        }
        if (startListener != null) {
            main.post(startListener::onStartOrResume);
        }
        new Thread(() -> {
            File dir = new File(dirPath);
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".temp");
            try {
                dir.mkdirs();
                // Unlike PRDownloader, which can pause a download and later resume it from the
                // bytes already saved, this stub always fetches from the first byte and writes a
                // fresh temporary file.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLengthLong();
                    long current = 0;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            if (progressListener != null && total > 0) {
                                final Progress progress = new Progress(current, total);
                                main.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!temp.renameTo(target)) {
                    throw new java.io.IOException("cannot write " + target);
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                temp.delete();
                final Error error = new Error(e);
                main.post(() -> listener.onError(error));
            }
        }, "download-" + id).start();
        return id;
    }
}
