/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Single tap on the video.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean isPortrait, boolean isFinished);
}
