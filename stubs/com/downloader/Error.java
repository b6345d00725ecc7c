/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: what a failed
 * download reports.
 */
package com.downloader;

public class Error {
    private final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "download failed: " + cause;
    }
}
