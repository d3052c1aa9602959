/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Status of the video on the cloud (no such status here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
