/*
 * Holds the host names used for CDN requests as constants, and groups all three in ALL_HOSTS for
 * code that must walk every host.
 */
package com.easefun.polyvsdk.host;

/**
 * Cdn请求域名常量
 */
public class CdnHosts {

    /**
     * 常规域名
     */
    public static final String PLAYER_POLYV_HOST = "player.polyv.net";
    public static final String AB_MTS_HOST = "ab-mts.videocc.net";
    public static final String HLS_HOST = "hls.videocc.net";
    public static final String[] ALL_HOSTS = new String[]{
            PLAYER_POLYV_HOST,
            AB_MTS_HOST,
            HLS_HOST
    };
}
