/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Horizontal swipe to the left; deltaX in seconds since the last call; isFinished on finger up.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean isPortrait, int deltaX, boolean isFinished);
}
