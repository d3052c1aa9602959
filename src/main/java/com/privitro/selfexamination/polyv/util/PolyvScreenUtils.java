/*
 * Static helpers that read and request the screen orientation and size a 16:9 player from the
 * portrait width.
 */
package com.privitro.selfexamination.polyv.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 横竖屏工具
 */
public class PolyvScreenUtils {

    /**
     * 按屏幕宽度（竖屏时的宽）计算 16:9 的播放器高度
     */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // In landscape, heightPixels is the short side, which is the portrait width. For example,
        // 1080 gives 1080 * 9 / 16 = 607.
        int width = isPortrait(activity) ? dm.widthPixels : dm.heightPixels;
        return width * 9 / 16;
    }

    public static boolean isPortrait(Activity activity) {
        // Every orientation other than landscape, undefined included, counts as portrait.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
