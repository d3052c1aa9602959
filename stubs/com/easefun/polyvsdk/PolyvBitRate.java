/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Bitrate levels; the app always downloads the smooth one.
 */
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    /** 流畅 */
    liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
