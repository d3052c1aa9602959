/*
 * Converts dp to pixels by multiplying by the screen density and rounding half up. For example, 10
 * dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
 */
package com.privitro.selfexamination.common.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
