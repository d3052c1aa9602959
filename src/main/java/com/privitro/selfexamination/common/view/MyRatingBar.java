/*
 * A read-only five-star rating display. The shorter constructors chain to the three-argument one,
 * which fixes the star count and half-star steps.
 */
package com.privitro.selfexamination.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 只显示的星级(5星)
 */
public class MyRatingBar extends AppCompatRatingBar {

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        // Passing the indicator style attribute here gives XML inflation the indicator look when
        // no style is set.
        this(context, attrs, android.R.attr.ratingBarStyleIndicator);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        // With a 0.5 step, a rating of 3.7 is shown as 3.5 stars.
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
