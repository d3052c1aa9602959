/*
 * A five-star rating view with fractional scores from 0 to 5. onMeasure sizes it for five 28dp
 * stars with 10dp gaps between them. onDraw paints each star grey and clips a gold copy to its
 * filled fraction. Touch down, move and up turn the finger's x position into a score. starMark is
 * the score shared by drawing and touch handling, and the listener hears about it only when it
 * changes.
 */
package com.privitro.selfexamination.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可以点击或滑动打分的五角星评分条(5颗星，从0分开始)
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final int starSize;
    private final int starDistance;
    /**
     * The current score, from 0 to STAR_COUNT; each whole unit fills one star.
     */
    private float starMark = 0;
    private boolean integerMark = false;
    private OnStarChangeListener onStarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (28 * density);
        starDistance = (int) (10 * density);
        setClickable(true);
    }

    /**
     * @param integerMark 为 true 时分数只取整数(向上取整)
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps plus padding; at density 2 that is 5 * 56 + 4 * 20 = 360px
        // before padding.
        int width = starSize * STAR_COUNT + starDistance * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top);
            // 空星
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(starPath, paint);
            // 已选的部分
            float fill = Math.min(1f, Math.max(0f, starMark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping the gold star to a strip on its left makes a part-filled star without
                // needing a second shape.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(Color.parseColor("#FFB300"));
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Ten points alternate between the outer radius and an inner radius of 0.4 times it, 36
     * degrees apart, starting straight up at -90 degrees.
     */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                float mark = 0;
                // The loop walks the stars from left to right. A star the finger has fully passed
                // adds 1. A star under the finger adds the covered fraction and stops the loop. A
                // finger in a gap stops with the whole stars counted so far. With 56px stars and
                // 20px gaps, x = 100 gives 1 + 24/56 ≈ 1.43 and x = 65 gives 1.
                for (int i = 0; i < STAR_COUNT; i++) {
                    float left = i * (starSize + starDistance);
                    if (x >= left + starSize) {
                        mark = i + 1;
                    } else if (x > left) {
                        mark = i + (x - left) / starSize;
                        break;
                    } else {
                        break;
                    }
                }
                mark = Math.min(STAR_COUNT, Math.max(0, mark));
                if (integerMark) {
                    // With integer marks, 1.43 becomes 2, and any touch inside the first star
                    // gives 1; only x at or left of its edge gives 0.
                    mark = (float) Math.ceil(mark);
                }
                if (mark != starMark) {
                    starMark = mark;
                    invalidate();
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(starMark);
                    }
                }
                // performClick runs only on release, so one drag counts as one click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
