/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * The teaser's count-down ended (teasers do nothing here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
