/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Subtitles are ready (subtitles have no backend here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoSRTPreparedListener {
    void onVideoSRTPrepared();
}
