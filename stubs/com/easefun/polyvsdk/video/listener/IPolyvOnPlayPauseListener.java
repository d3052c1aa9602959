/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Playback was paused, started or completed.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}
