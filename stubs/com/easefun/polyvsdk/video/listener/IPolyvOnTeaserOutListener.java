/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * A teaser picture is shown (teasers do nothing here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserOutListener {
    void onOut(String url);
}
