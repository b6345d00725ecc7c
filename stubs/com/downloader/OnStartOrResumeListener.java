/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: a listener.
 */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
