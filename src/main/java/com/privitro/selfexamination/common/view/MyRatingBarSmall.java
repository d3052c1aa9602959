/*
 * Same as the regular read-only rating bar, but it defaults to the platform's small rating bar
 * style.
 */
package com.privitro.selfexamination.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 只显示的小星级(5星)
 */
public class MyRatingBarSmall extends AppCompatRatingBar {

    public MyRatingBarSmall(Context context) {
        this(context, null);
    }

    public MyRatingBarSmall(Context context, AttributeSet attrs) {
        // The small style attribute is used when the layout names no style.
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public MyRatingBarSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(0.5f);
        // Indicator mode ignores touches, so the user cannot change the rating.
        setIsIndicator(true);
    }
}
