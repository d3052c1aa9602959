/*
 * Draws an open ring gauge with a whole-number percentage in the middle and a label at the bottom.
 * init builds the stroke and text paints once. onDraw works out the arcs and text positions from
 * the current width and height on every draw. setProgress animates the progress field toward a new
 * value and invalidates on each frame so that onDraw repaints. Progress is read as a percentage,
 * where 100 fills the whole arc.
 */
package com.privitro.selfexamination.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CustomCircularProgressBar extends View {

    /**
     * The value shown: onDraw turns it into the arc sweep and cuts it to an int for the number.
     */
    private float progress = 0;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint percentagePaint;
    private Paint bottomTextPaint;
    /**
     * These sizes go straight to Paint.setTextSize, which reads them as pixels, so the text does
     * not scale with screen density.
     */
    private float textSize = 85f;
    private float percentageSize = 37f;
    private float bottomTextSize = 40f;
    private RectF oval;

    public CustomCircularProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#14c7ae"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(20f);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F7F7F7"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(20f);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#232323"));
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  // 设置文本样式为粗体
        textPaint.setAntiAlias(true);

        percentagePaint = new Paint();
        percentagePaint.setColor(Color.parseColor("#232323"));
        percentagePaint.setTextSize(percentageSize);
        percentagePaint.setAntiAlias(true);

        bottomTextPaint = new Paint();
        bottomTextPaint.setColor(Color.parseColor("#232323"));
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setAntiAlias(true);

        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // The ring is inset 10 pixels on every side, half of the 20-pixel stroke width, so the
        // centered stroke stays inside the view bounds.
        int height = getHeight();

        // 设置圆环所在区域，四周各留10像素
        oval.set(10f, 10f, width - 10f, height - 10f);

        // 绘制背景圆环
        canvas.drawArc(oval, 120f, 300f, false, backgroundPaint);

        // 绘制进度圆环
        float sweepAngle = (progress / 100) * 300;
        // Both arcs start at 120 degrees, measured clockwise from the three o'clock position, and
        // the track sweeps 300, which leaves a 60-degree gap at the bottom. The progress sweep is
        // progress / 100 * 300; for example, progress 75 gives 225 degrees.
        canvas.drawArc(oval, 120f, sweepAngle, false, progressPaint);

        // 绘制进度百分比文本
        String progressText = String.valueOf((int) progress);
        // The number is measured so it can be centered horizontally; a progress of 75.9 is shown
        // as "75", and its baseline sits at half the height.
        float textWidth = textPaint.measureText(progressText);

        // 绘制进度文本
        canvas.drawText(progressText, (width - textWidth) / 2, height / 2, textPaint);

        // 绘制"%"符号，并将其放在正确的位置
        String percentageSign = "%";
        percentagePaint.measureText(percentageSign);
        // The percent sign starts where the centered number ends, so only the digits are centered
        // and the sign extends to their right.
        float percentageX = (width + textWidth) / 2;  // "%"紧跟在数字之后
        canvas.drawText(percentageSign, percentageX, height / 2, percentagePaint);

        // "正确率"文本放在底部
        String bottomText = "正确率";
        float bottomTextWidth = bottomTextPaint.measureText(bottomText);
        // The label is centered with its baseline 10 pixels above the bottom edge, inside the gap
        // the arcs leave open.
        canvas.drawText(bottomText, (width - bottomTextWidth) / 2, height - 10, bottomTextPaint);
    }

    public void setProgress(float progress) {
        // Each call starts its own animator from the value currently shown, running for one second
        // and slowing as it nears the target.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);  // 动画持续1秒
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();  // 更新视图
        });
        animator.start();
    }

}
