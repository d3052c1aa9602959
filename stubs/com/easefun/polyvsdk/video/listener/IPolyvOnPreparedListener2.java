/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * The source is prepared and playback starts.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
