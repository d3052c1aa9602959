/*
 * A text tip that shows the brightness percentage during a gesture. Every update cancels any
 * pending hide, and a finishing update schedules the hide for 500 ms later.
 */
package com.privitro.selfexamination.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.privitro.selfexamination.R;

/**
 * 手势调节亮度时的提示
 */
public class PolyvPlayerLightView extends AppCompatTextView {
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.polyv_player_tip_bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // 12 dp is converted to pixels with truncation, for example 36 px at density 3.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * @param brightness 0-100
     * @param isFinished 手势结束后稍后隐藏
     */
    public void setViewLightValue(int brightness, boolean isFinished) {
        // Removing the pending hide first keeps an earlier gesture's timer from hiding the tip
        // during a new gesture.
        removeCallbacks(hideTask);
        setText("亮度 " + brightness + "%");
        setVisibility(VISIBLE);
        if (isFinished) {
            // A call that arrives within this half second cancels the hide again.
            postDelayed(hideTask, 500);
        }
    }
}
