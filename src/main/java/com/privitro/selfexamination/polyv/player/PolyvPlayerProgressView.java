/*
 * Text tip shown during swipe seeking, for example "快进 01:05 / 10:00". Each setViewProgressValue
 * call cancels a pending hide and shows the text. When the gesture has finished, the tip hides
 * after 300 ms. resetMaxValue forgets the fallback total and hides the tip at once. formatTime
 * here is also used by the media controller for its time labels.
 */
package com.privitro.selfexamination.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.privitro.selfexamination.R;

import java.util.Locale;

/**
 * 手势快进、快退时的提示：目标时间 / 总时长
 */
public class PolyvPlayerProgressView extends AppCompatTextView {
    private int maxValue;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.polyv_player_tip_bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels by truncation. For example, density 3 gives 36 px on every
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * @param maxValue 视频总时长（毫秒）
     */
    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    /**
     * @param position     目标位置（毫秒），小于 0 按 0 显示
     * @param total        总时长（毫秒）
     * @param isFinished   手势结束后稍后隐藏
     * @param isRightSwipe 快进为 true，快退为 false
     */
    public void setViewProgressValue(int position, int total, boolean isFinished, boolean isRightSwipe) {
        removeCallbacks(hideTask);
        // A total of 0 or less falls back to the value from setViewMaxValue, which is 0 after
        // resetMaxValue.
        int max = total > 0 ? total : maxValue;
        setText((isRightSwipe ? "快进 " : "快退 ") + formatTime(Math.max(0, position)) + " / " + formatTime(max));
        setVisibility(VISIBLE);
        if (isFinished) {
            postDelayed(hideTask, 300);
        }
    }

    /**
     * Truncates to whole seconds and adds an hours field from one hour up. 3725000 ms gives 3725
     * s, shown as "1:02:05". 65000 ms gives "01:05".
     */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
