/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * An ad is shown (ads have no backend here, so it is never called).
 */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(PolyvADMatterVO adMatter);
}
