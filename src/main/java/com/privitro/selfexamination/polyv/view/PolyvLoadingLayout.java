/*
 * Loading overlay built in code: a spinner above white "加载中..." text, stacked vertically and
 * centred in the frame. It has no state or methods of its own, so callers show or hide it with
 * normal view visibility.
 */
package com.privitro.selfexamination.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 视频加载中的提示
 */
public class PolyvLoadingLayout extends FrameLayout {

    public PolyvLoadingLayout(Context context) {
        this(context, null);
    }

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(0xFFFFFFFF);
        box.addView(text);
        // The box wraps its content, and Gravity.CENTER in the frame params centres it both ways.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
