/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Info from the media player (what/extra as android.media.MediaPlayer, e.g. 701/702 buffering start/end).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
