/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Preloaded playback started (preload has no effect here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
