/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Double tap on the video.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureDoubleClickListener {
    void callback();
}
