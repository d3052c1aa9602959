/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Playback reached the end.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
