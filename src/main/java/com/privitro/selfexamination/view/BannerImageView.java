/*
 * A LinearLayout that adds the view_banner_image layout to itself. Only the constructor that takes
 * an AttributeSet inflates it, which is the one used when the view is declared in XML; the other
 * two leave it empty.
 */
package com.privitro.selfexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privitro.selfexamination.R;

/**
 * 轮播图
 */
public class BannerImageView extends LinearLayout {

    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_banner_image, BannerImageView.this, true);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
