/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Marker type of the SDK's internal downloader listeners (the decompiled download/listener/a/d extends it).
 */
package com.easefun.polyvsdk.download;

public interface a {
}
