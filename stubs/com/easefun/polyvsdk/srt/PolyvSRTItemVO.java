/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * One subtitle line. Subtitles have no backend here, so the video view never hands one out.
 */
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private String subTitle;
    private boolean top;

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isTopCenterSubTitle() {
        return top;
    }

    public boolean isBottomCenterSubTitle() {
        return !top;
    }
}
