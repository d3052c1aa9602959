/*
 * Implements a slide-to-align check drawn entirely on a canvas. The content area splits into an
 * image strip, a gap and a 44dp track; the strip is at most half as tall as the view is wide.
 * onSizeChanged works out the strip and block sizes and has newSlot place a random slot. Touch
 * handling moves the thumb and the yellow piece together horizontally, and on release check()
 * compares the piece with the slot and reports to the listener, whose returned text is drawn on
 * the track. Touches are ignored while no slot exists, or while passed is set, which only reset()
 * clears.
 */
package com.privitro.selfexamination.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * 滑动拼图验证码。
 * 上面是图片区，里面有一个缺口(深色方块)和一块拼图(黄色方块，与缺口同高)；下面是滑轨。
 * 按住滑轨上的滑块向右拖，拼图跟着移动，松手时拼图与缺口的水平距离不超过容差即验证通过，
 * 否则失败，滑块回到起点；失败次数达到上限时回调 onMaxFailed。回调返回的文字显示在滑轨上。
 */
public class Captcha extends View {

    /**
     * 验证结果回调，返回值是显示在滑轨上的提示文字
     */
    public interface CaptchaListener {
        /**
         * @param time 从按下滑块到松手所用的毫秒数
         */
        String onAccess(long time);

        /**
         * @param failedCount 已失败的次数
         */
        String onFailed(int failedCount);

        String onMaxFailed();
    }

    private static final int MAX_FAILED_COUNT = 3;
    private static final String HINT = "向右拖动滑块完成拼图";

    private final float density;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private CaptchaListener captchaListener;

    /**
     * Height of the image strip. The block is a third of it, and the piece shares the slot's top,
     * so only horizontal alignment is tested.
     */
    private int imageHeight;
    private int blockSize;
    private int trackHeight;
    private int gap;

    /** 缺口的位置 */
    private int slotLeft = -1;
    /**
     * A random vertical offset that the slot and the piece share within the strip.
     */
    private int slotTop;
    /** 滑块(也是拼图)的左边位置 */
    private float thumbLeft;

    /**
     * True only between an ACTION_DOWN on the track and the matching up or cancel.
     */
    private boolean dragging;
    private boolean passed;
    private float downX;
    /**
     * The thumb position and time at ACTION_DOWN. Moves apply as offsets from downX, so the thumb
     * does not jump to the finger.
     */
    private float downThumbLeft;
    private long downTime;
    /**
     * Counts failures across rounds; only reset(true) sets it back to 0.
     */
    private int failedCount;
    private String message = HINT;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackHeight = (int) (44 * density);
        gap = (int) (12 * density);
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    /**
     * 重新出题：缺口换位置，滑块回到起点
     *
     * @param clearFailed 是否同时清零失败次数
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failedCount = 0;
        }
        passed = false;
        dragging = false;
        thumbLeft = 0;
        message = HINT;
        // newSlot needs the measured width. A reset before layout leaves slotLeft at -1, and
        // onSizeChanged picks the slot later.
        newSlot();
        invalidate();
    }

    private void newSlot() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With slotLeft at -1, onDraw skips the slot and the piece, and onTouchEvent ignores
        // touches.
        if (width <= 0 || blockSize <= 0) {
            slotLeft = -1;
            return;
        }
        // 缺口在右边 2/3 的范围里，拼图从最左边开始，至少要拖一个方块的距离
        int minLeft = Math.max(blockSize + blockSize / 2, width / 3);
        int maxLeft = width - blockSize;
        // Example: a 600px width with 100px blocks gives minLeft = max(150, 200) = 200 and maxLeft
        // = 500, so slotLeft falls in 200..500; if that range is empty, the slot sits against the
        // right edge.
        slotLeft = maxLeft > minLeft ? minLeft + random.nextInt(maxLeft - minLeft + 1) : maxLeft;
        // slotTop ranges over 0..imageHeight - blockSize, so the block fits inside the strip;
        // max(1, ...) keeps nextInt's bound positive.
        slotTop = random.nextInt(Math.max(1, imageHeight - blockSize + 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the view takes 300dp; otherwise it takes the offered width, and its
        // height is half the content width plus the gap and the track.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = contentWidth / 2 + gap + trackHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The strip is half the content width unless the given height is too short. For example,
        // 600px wide at density 2 with no padding measures 412px tall, so imageHeight = min(300,
        // 412 - 24 - 88) = 300 and blockSize = 100.
        imageHeight = Math.max(0, Math.min(contentWidth / 2, contentHeight - gap - trackHeight));
        blockSize = Math.max(1, imageHeight / 3);
        thumbLeft = 0;
        newSlot();
    }

    private float maxThumbLeft() {
        // The thumb stops where the piece's right edge meets the strip's right edge, which is
        // 500px in the example above.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - blockSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        // 图片区
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#5C8DB8"));
        rect.set(left, top, left + width, top + imageHeight);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.parseColor("#7FA8CC"));
        rect.set(left, top + imageHeight * 2 / 3f, left + width, top + imageHeight);
        canvas.drawRect(rect, paint);

        if (slotLeft >= 0) {
            // 缺口
            paint.setColor(Color.parseColor("#263238"));
            rect.set(left + slotLeft, top + slotTop, left + slotLeft + blockSize, top + slotTop + blockSize);
            canvas.drawRect(rect, paint);
            // 拼图
            paint.setColor(passed ? Color.parseColor("#43A047") : Color.parseColor("#FFC107"));
            rect.set(left + thumbLeft, top + slotTop, left + thumbLeft + blockSize, top + slotTop + blockSize);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // 滑轨
        float trackTop = top + imageHeight + gap;
        paint.setColor(Color.parseColor("#E0E0E0"));
        rect.set(left, trackTop, left + width, trackTop + trackHeight);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
        // The filled part of the track runs to the thumb's right edge and is drawn only once the
        // thumb has moved.
        if (thumbLeft > 0) {
            paint.setColor(passed ? Color.parseColor("#A5D6A7") : Color.parseColor("#90CAF9"));
            rect.set(left, trackTop, left + thumbLeft + blockSize, trackTop + trackHeight);
            canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
        }
        // 提示文字
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // This baseline centres the text vertically in the track, and the glyph on the thumb
        // reuses it.
        float textY = trackTop + trackHeight / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(message, left + width / 2f, textY, paint);
        // 滑块
        paint.setColor(passed ? Color.parseColor("#43A047") : Color.parseColor("#1E88E5"));
        rect.set(left + thumbLeft, trackTop, left + thumbLeft + blockSize, trackTop + trackHeight);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(passed ? "\u2713" : "\u2192", rect.centerX(), textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passed || slotLeft < 0) {
            return false;
        }
        float trackTop = getPaddingTop() + imageHeight + gap;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a press outside the track means the view gets no further
                // events from that gesture.
                if (event.getY() < trackTop || event.getY() > trackTop + trackHeight) {
                    return false;
                }
                dragging = true;
                downX = event.getX();
                downThumbLeft = thumbLeft;
                downTime = SystemClock.uptimeMillis();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbLeft = Math.max(0, Math.min(maxThumbLeft(), downThumbLeft + event.getX() - downX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    thumbLeft = Math.max(0, Math.min(maxThumbLeft(), downThumbLeft + event.getX() - downX));
                    // A release back at the start position does not count as an attempt.
                    if (thumbLeft > 0) {
                        check(SystemClock.uptimeMillis() - downTime);
                    }
                    invalidate();
                    performClick();
                }
                return true;
            // A cancelled drag sends the thumb back to the start without counting a failure.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                thumbLeft = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 松手后判断拼图是否对准缺口
     */
    private void check(long time) {
        // The tolerance is an eighth of a block but at least 3dp. With 100px blocks at density 2
        // that is 12.5px, so a slot at 300 accepts a thumb anywhere from 287.5 to 312.5.
        float tolerance = Math.max(3 * density, blockSize / 8f);
        if (Math.abs(thumbLeft - slotLeft) <= tolerance) {
            passed = true;
            // On success the piece snaps exactly onto the slot.
            thumbLeft = slotLeft;
            String access = captchaListener != null ? captchaListener.onAccess(time) : null;
            // With no listener, or a null return from onAccess, the track shows no text.
            message = access != null ? access : "";
            return;
        }
        failedCount++;
        thumbLeft = 0;
        message = HINT;
        if (captchaListener != null) {
            // Every failure from the third onward calls onMaxFailed instead of onFailed, and
            // failures keep counting until reset(true).
            String result = failedCount >= MAX_FAILED_COUNT ? captchaListener.onMaxFailed()
                    : captchaListener.onFailed(failedCount);
            if (result != null) {
                message = result;
            }
        }
    }
}
