/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Playback failed; the reason is one of PolyvPlayErrorReason's constants.
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public interface IPolyvOnVideoPlayErrorListener2 {
    boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason);
}
