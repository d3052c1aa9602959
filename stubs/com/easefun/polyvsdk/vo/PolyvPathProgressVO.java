/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Saved playback position of one source (used with the decompiled db/path/PathProgressDao).
 */
package com.easefun.polyvsdk.vo;

public class PolyvPathProgressVO {
    private final String path;
    private final int progress;
    private final long saveDate;

    public PolyvPathProgressVO(String path, int progress, long saveDate) {
        this.path = path;
        this.progress = progress;
        this.saveDate = saveDate;
    }

    public String getPath() {
        return path;
    }

    /** Position in milliseconds. */
    public int getProgress() {
        return progress;
    }
}
