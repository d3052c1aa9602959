/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Video/audio mode changed ("video" or "audio").
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String mode);
}
