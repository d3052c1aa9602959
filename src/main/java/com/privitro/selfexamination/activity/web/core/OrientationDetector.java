/*
 * Reads the device tilt from the orientation sensor and sorts it into 0, 90, 180 or 270 degrees.
 * Whenever that bucket changes, auto-rotate is on and the detector is not locked, it hands screen
 * orientation back to the system. The activity is held only weakly, and readings stop having any
 * effect once it is gone or finishing.
 */
package com.privitro.selfexamination.activity.web.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationDetector extends OrientationEventListener {

    /**
     * This is the last bucket seen, with -1 meaning unknown, for example while the device lies
     * flat.
     */
    private int mOrientation = -1;
    private WeakReference<Activity> mActivityRef;
    /**
     * While locked, buckets still update but no orientation request is made.
     */
    private boolean mIsLocked;

    public OrientationDetector(Activity activity) {
        super(activity);
        mActivityRef = new WeakReference<>(activity);
    }

    public OrientationDetector(Activity activity, int rate) {
        super(activity, rate);
        mActivityRef = new WeakReference<>(activity);
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
    }


    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = mActivityRef == null ? null : mActivityRef.get();
        if (activity == null || activity.isFinishing()) return;
        int lastOriantation = mOrientation;
        // Resetting to -1 makes the next valid reading count as a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            mOrientation = -1;
            return;
        }
        // For example, 5 or 355 gives 0 and 95 gives 90, while 45 or 350 falls between bands and
        // keeps the previous bucket, so no request follows.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {
                mOrientation = 90;
            } else if (orientation > 170 && orientation < 190) {
                mOrientation = 180;
            } else if (orientation > 260 && orientation < 280) {
                mOrientation = 270;
            }
        } else {
            mOrientation = 0;
        }

        //检测系统是否开启自动旋转
        try {
            // A value of 0 means auto-rotate is off. If the setting is missing, the exception is
            // printed and processing carries on as if auto-rotate were on.
            int cur = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (cur == 0) return;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (mIsLocked) return;

        // 仅在方向区间变化时请求
        if (lastOriantation != mOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
