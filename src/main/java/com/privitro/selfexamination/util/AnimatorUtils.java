/*
 * Flies a temporary copy of an image or text view along a curve, and separately spins a view in
 * place. Each doCartAnimator overload adds a copy to the given parent and builds a quadratic Path
 * in the parent's coordinates. It then drives a ValueAnimator from 0 to the path's length, and
 * every update reads the point at that distance with PathMeasure and sets it as the copy's
 * translation. When the animator ends, the copy is removed from the parent and OnAnimatorListener,
 * if one was given, is told. viewRotate is independent of the flight methods.
 */
package com.privitro.selfexamination.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnimatorUtils {

    /**
     * Returns without animating if any of context, view, toView or parent is null. The copy is 100
     * by 100 pixels and shows the same drawable as view.
     */
    public static void doCartAnimator(Activity context, final ImageView view, View toView, final ViewGroup parent,
                                      final OnAnimatorListener listener) {

        if (context == null || view == null || toView == null || parent == null) {
            return;
        }

        final ImageView goods = new ImageView(context);
        goods.setPadding(1, 1, 1, 1);
        goods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        goods.setImageDrawable(view.getDrawable());
        // Translation is measured from where parent lays the copy out. The path points are
        // relative to parent's top-left, so they line up with the screen when the copy sits at
        // that corner.
        parent.addView(goods, new RelativeLayout.LayoutParams(100, 100));

        //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点坐标）
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);

        //得到商品图片的坐标（用于计算动画开始的坐标）
        int startLoc[] = new int[2];
        view.getLocationInWindow(startLoc);

        //得到目标控件的坐标（用于计算动画结束的坐标）
        int tco[] = new int[2];
        toView.getLocationInWindow(tco);


        // Start is the centre of view and end is one fifth across toView's top edge, both in
        // parent coordinates. For example, parent at (0, 100), a 100×100 view at (200, 800) and a
        // 50-wide toView at (600, 150) give start (250, 750) and end (610, 50). The halves and
        // fifths use integer division, so a width of 101 adds 50.
        final float startX = startLoc[0] - parentLocation[0] + view.getWidth() / 2;
        final float startY = startLoc[1] - parentLocation[1] + view.getHeight() / 2;

        float toX = tco[0] - parentLocation[0] + toView.getWidth() / 5;
        float toY = tco[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is at the horizontal midpoint but at the start's height, so the copy
        // first moves sideways and then bends up or down toward the target. With the values above
        // it is (430, 750).
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // 插值器，控制动画的流速，以下为匀速
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        // The animated value is distance along the path, from 0 to its full length, so equal time
        // steps over the 700 ms cover equal arc lengths.
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // 当前在路径上走过的距离
                float value = (Float) valueAnimator.getAnimatedValue();
                float[] mCurrentPosition = new float[2];
                // getPosTan writes the x and y at that distance into the array; passing null skips
                // the tangent.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The copy is removed before the caller's listener runs, so the listener sees the
                // parent without it.
                parent.removeView(goods);
                if (listener != null) {

                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }


    /**
     * Same flight for a TextView. The copy takes the text, the current colour and the pixel text
     * size, and wraps its content. It ends at the horizontal centre of toView's top edge rather
     * than one fifth across.
     */
    public static void doCartAnimator(Activity context, final TextView view, View toView, final ViewGroup parent,
                                      final OnAnimatorListener listener) {

        if (context == null || view == null || toView == null || parent == null) {
            return;
        }

        final TextView goods = new TextView(context);
        goods.setPadding(1, 1, 1, 1);
        goods.setTextColor(view.getCurrentTextColor());
        // COMPLEX_UNIT_PX matters because getTextSize returns pixels; passing the value as sp
        // would scale it a second time.
        goods.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize());
        goods.setText(view.getText());
        parent.addView(goods, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        //得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点坐标）
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);

        //得到商品图片的坐标（用于计算动画开始的坐标）
        int startLoc[] = new int[2];
        view.getLocationInWindow(startLoc);
        final float startX = startLoc[0] - parentLocation[0] + view.getWidth() / 2;
        final float startY = startLoc[1] - parentLocation[1] + view.getHeight() / 2;

        //得到目标控件的坐标（用于计算动画结束的坐标）
        int tco[] = new int[2];
        toView.getLocationInWindow(tco);


        // 计算目标位置X,Y坐标
        float toX = tco[0] - parentLocation[0] + toView.getWidth() / 2; // 目标位置X坐标
        float toY = tco[1] - parentLocation[1]; // 目标位置Y坐标



        // 绘制弧形路径
        Log.d("AnimationDebug", "Start X: " + startX + ", Start Y: " + startY);
        Log.d("AnimationDebug", "To X: " + toX + ", To Y: " + toY);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo((startX + toX) / 2, startY, toX, toY); // 使用控制点形成曲线

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // 插值器，控制动画的流速，以下为匀速
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(700);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // 当前在路径上走过的距离
                float value = (Float) valueAnimator.getAnimatedValue();
                float[] mCurrentPosition = new float[2];
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

                Log.d("AnimationDebug", "Animation Started");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

                Log.d("AnimationDebug", "Animation Repeated");
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                parent.removeView(goods);
                Log.d("AnimationDebug", "Animation Ended");
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

                Log.d("AnimationDebug", "Animation Canceled");
            }
        });
    }


    /**
     * Variant with explicit start and end points in parent coordinates and no toView, so only
     * context, view and parent are checked for null. The copy also takes view's typeface, and the
     * flight lasts 5000 ms.
     */
    public static void doCartAnimator(Context context, final TextView view, int fromX, int fromY, int toX, int toY,
                                      final ViewGroup parent, final OnAnimatorListener listener) {

        if (context == null || view == null || parent == null) {
            return;
        }

        final TextView goods = new TextView(context);
        goods.setPadding(1, 1, 1, 1);
        goods.setText(view.getText());
        goods.setTextColor(view.getCurrentTextColor());
        goods.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize());
        goods.setTypeface(view.getTypeface());
        parent.addView(goods, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 计算控制点坐标
        int controlX = (fromX + toX) / 2;
        // With the control point at the chord's midpoint, the quadratic reduces to a straight
        // segment. For example, from (0, 0) to (300, 400) the control is (150, 200) and the path
        // length is 500. Integer division truncates odd sums.
        int controlY = (fromY + toY) / 2;

        // 绘制贝塞尔曲线路径
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.quadTo(controlX, controlY, toX, toY);


        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // 插值器，控制动画的流速，以下为匀速
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // 当前在路径上走过的距离
                float value = (Float) valueAnimator.getAnimatedValue();
                float[] mCurrentPosition = new float[2];
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                parent.removeView(goods);
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        valueAnimator.start();
    }


    /**
     * Receives the end of a flight, after the copy has been taken out of the parent.
     */
    public interface OnAnimatorListener {

        void onAnimationEnd(Animator animator);
    }


    // 旋转动画
    public static void viewRotate(Context mContext, View view) {

        if (view == null) {
            return;
        }

        // Makes one full turn about the view's centre every 1000 ms and repeats until the view's
        // animation is cleared; a null view is ignored.
        Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnim);
    }

}
