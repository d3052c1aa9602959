/*
 * A text view for requesting an SMS code. start() disables it and counts 60 seconds down in its
 * text, then re-enables it with a retry label. The timer is cancelled when the view leaves the
 * window.
 */
package com.privitro.selfexamination.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取短信验证码的按钮：start() 后 60 秒倒计时，期间不能点击，结束后显示"重新获取"
 */
public class RegisterTimeCountTextView extends AppCompatTextView {

    private static final long TOTAL = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private CountDownTimer timer;

    public RegisterTimeCountTextView(Context context) {
        super(context);
    }

    public RegisterTimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterTimeCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Cancelling any earlier timer keeps two countdowns from writing to the text at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 59,020 ms left shows 60s and 58,990 ms left shows 59s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                setEnabled(true);
                timer = null;
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops onTick and onFinish from touching a detached view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
