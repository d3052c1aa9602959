/*
 * Watches device tilt through an OrientationEventListener and, while switching is on, turns the
 * screen to portrait or landscape to match. The Activity is held weakly, so callbacks do nothing
 * once it is gone. enable and disable start and stop sensor callbacks, and toggle sets the two
 * flags the callback reads.
 */
package com.privitro.selfexamination.util;

import android.app.Activity;
import android.view.OrientationEventListener;

import com.privitro.selfexamination.polyv.util.PolyvScreenUtils;

import java.lang.ref.WeakReference;

/**
 * 设置横竖屏辅助类
 *
 */
public class PolyvSensorHelper {
    private OrientationEventListener eventListener;

    private boolean switchFlag;// 是否自动改变横竖屏方向的开关
    private boolean isLandscape;// 当前是否是横屏

    public PolyvSensorHelper(final Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        this.eventListener = new OrientationEventListener(activity.getApplicationContext()) {

            @Override
            public void onOrientationChanged(int orientation) {
                Activity a = activityRef.get();
                if (a != null) {
                    boolean isPortrait = PolyvScreenUtils.isPortrait(a);
                    // Tilt bands in degrees: 0–10, 350 and above, or 170–190 count as portrait,
                    // and 80–100 or 260–280 count as landscape. -1 (unknown) and the gaps between
                    // bands change nothing.
                    if ((orientation > -1 && orientation <= 10) || orientation >= 350
                            || (orientation <= 190 && orientation >= 170)) {// 竖屏方向
                        if (!isPortrait && switchFlag && !isLandscape)
                            PolyvScreenUtils.setPortrait(a);

                        // Once screen and tilt agree on portrait, the flag turns true, so a later
                        // landscape tilt may rotate the screen.
                        if (isPortrait && !isLandscape)
                            isLandscape = !isLandscape;
                    } else if ((orientation <= 100 && orientation >= 80)
                            || (orientation <= 280 && orientation >= 260)) {// 横屏方向
                        if (isPortrait && switchFlag && isLandscape)
                            PolyvScreenUtils.setLandscape(a);

                        // Once screen and tilt agree on landscape, the flag turns false, so a
                        // later portrait tilt may rotate back.
                        if (!isPortrait && isLandscape)
                            isLandscape = !isLandscape;
                    }
                }
            }

        };
    }

    public void enable() {
        eventListener.enable();
    }

    public void disable() {
        eventListener.disable();
    }

    /**
     * A false switchFlag stops all automatic rotation. isLandscape picks which way the next tilt
     * may switch: true allows landscape, false allows portrait.
     */
    public void toggle(boolean switchFlag, boolean isLandscape) {
        this.switchFlag = switchFlag;
        this.isLandscape = isLandscape;
    }
}
