/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: bytes read so far
 * and the whole length.
 */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
