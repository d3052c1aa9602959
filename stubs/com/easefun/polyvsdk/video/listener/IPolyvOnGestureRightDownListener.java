/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Vertical swipe down on the right half of the video; isFinished on finger up.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean isPortrait, boolean isFinished);
}
