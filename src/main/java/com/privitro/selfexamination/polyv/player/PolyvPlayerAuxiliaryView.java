/*
 * A black, full-size overlay with one centred image, used for ad or opening pictures. show() makes
 * the overlay visible and loads the URL through GlideUtils. hide() clears the image and removes
 * the overlay from layout.
 */
package com.privitro.selfexamination.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.privitro.selfexamination.util.GlideUtils;

/**
 * 显示广告、片头图片的辅助视图
 */
public class PolyvPlayerAuxiliaryView extends FrameLayout {
    private final ImageView imageView;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示图片广告
     */
    public void show(PolyvADMatterVO adMatter) {
        // Only the ad's matter URL is used here.
        show(adMatter.getMatterUrl());
    }

    /**
     * 显示图片（片头）
     */
    public void show(String url) {
        setVisibility(VISIBLE);
        GlideUtils.displayImage(imageView, url);
    }

    public void hide() {
        // Drops the drawable reference as the view is hidden.
        imageView.setImageDrawable(null);
        setVisibility(GONE);
    }
}
