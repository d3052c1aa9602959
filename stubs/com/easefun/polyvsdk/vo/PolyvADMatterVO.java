/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * One advertisement. Ads have no backend here, so the video view never hands one out.
 */
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String addrUrl;
    private String matterUrl;

    /** Address opened when the ad is clicked. */
    public String getAddrUrl() {
        return addrUrl;
    }

    /** Address of the ad's picture. */
    public String getMatterUrl() {
        return matterUrl;
    }
}
