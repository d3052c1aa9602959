/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Buffering lasted longer than the set buffer timeout.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoTimeoutListener {
    void onBufferTimeout(int what, int extra);
}
