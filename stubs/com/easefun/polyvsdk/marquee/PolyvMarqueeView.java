/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Draws the marquee text of a PolyvMarqueeItem over the video: it crosses the view from right to
 * left in item.duration ms at a random height, waits item.interval ms, and starts again.
 * PolyvVideoView starts it while playing and pauses or stops it with playback.
 */
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class PolyvMarqueeView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private PolyvMarqueeItem item;
    private boolean running;
    /** Uptime at which the current crossing started. */
    private long startTime;
    private long pausedAt = -1;
    private float y = -1;

    public PolyvMarqueeView(Context context) {
        super(context);
    }

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(PolyvMarqueeItem item) {
        this.item = item;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.size, getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        textPaint.setColor(item.color);
        textPaint.setAlpha(item.textAlpha * 255 / 100);
        strokePaint.setTextSize(px);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(item.strokeWidth);
        strokePaint.setColor(item.strokeColor);
        strokePaint.setAlpha(item.strokeAlpha * 255 / 100);
        strokePaint.setMaskFilter(item.blurStroke && item.strokeWidth > 0
                ? new BlurMaskFilter(item.strokeWidth, BlurMaskFilter.Blur.NORMAL) : null);
        invalidate();
    }

    public void start() {
        if (item == null) {
            return;
        }
        if (!running) {
            long now = SystemClock.uptimeMillis();
            if (pausedAt >= 0) {
                startTime += now - pausedAt;
            } else {
                startTime = now;
                y = -1;
            }
            pausedAt = -1;
            running = true;
        }
        setVisibility(VISIBLE);
        invalidate();
    }

    public void pause() {
        if (running) {
            running = false;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void stop() {
        running = false;
        pausedAt = -1;
        y = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (item == null || (!running && pausedAt < 0) || getWidth() == 0) {
            return;
        }
        long duration = Math.max(1, item.duration);
        long cycle = duration + Math.max(0, item.interval);
        long now = running ? SystemClock.uptimeMillis() : pausedAt;
        long elapsed = now - startTime;
        if (elapsed >= cycle) {
            startTime += elapsed / cycle * cycle;
            elapsed %= cycle;
            y = -1;
        }
        if (elapsed < duration) {
            float textWidth = textPaint.measureText(item.text);
            if (y < 0) {
                float top = -textPaint.ascent();
                float range = Math.max(0, getHeight() - top - textPaint.descent());
                y = top + random.nextFloat() * range;
            }
            float x = getWidth() - (getWidth() + textWidth) * elapsed / duration;
            if (item.hasStroke) {
                canvas.drawText(item.text, x, y, strokePaint);
            }
            canvas.drawText(item.text, x, y, textPaint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
