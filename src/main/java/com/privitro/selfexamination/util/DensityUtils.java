/*
 * Size helpers based on the display metrics of the given context.
 */
package com.privitro.selfexamination.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.625 is 26.25 + 0.5, which gives 26 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return 屏幕高度(px)
     */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
