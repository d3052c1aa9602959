/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Current subtitle lines (subtitles have no backend here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

import java.util.List;

public interface IPolyvOnVideoSRTListener {
    void onVideoSRT(List<PolyvSRTItemVO> items);
}
