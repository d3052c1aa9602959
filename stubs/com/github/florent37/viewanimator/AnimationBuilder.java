/* Stand-in for the ViewAnimator library (com.github.florent37.viewanimator), not served here: only the members this app calls. */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/** Collects the animations of some views; hands them to its ViewAnimator to run. */
public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Moves the views along the path: each point of it becomes the views' x / y in their parent. */
    public AnimationBuilder path(Path path) {
        final PathMeasure measure = new PathMeasure(path, false);
        final float[] point = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, measure.getLength());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                measure.getPosTan((Float) animation.getAnimatedValue(), point, null);
                for (View view : views) {
                    view.setX(point[0]);
                    view.setY(point[1]);
                }
            }
        });
        animators.add(animator);
        return this;
    }

    /** Starts slow and speeds up. */
    public ViewAnimator accelerate() {
        viewAnimator.interpolator(new AccelerateInterpolator());
        return viewAnimator;
    }

    List<Animator> createAnimators() {
        return animators;
    }
}
