/*
 * Supplies images for Html.fromHtml asynchronously: MyImageGetter hands back an empty placeholder
 * drawable at once and Glide loads the image named by the source string. When the image arrives,
 * the placeholder switches to it at a size capped to the TextView's content width. The TextView's
 * text is then set again so its layout picks up the new bounds.
 */
package com.privitro.selfexamination.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 文本中的图片加载
 */
public class ImageGetterUtils {

    /**
     * 给 Html.fromHtml 用的 ImageGetter：先返回一个空的占位图，图片用 Glide 加载完后换上，
     * 宽度超过 TextView 时按比例缩小，然后让 TextView 重新排版。
     */
    public static class MyImageGetter implements Html.ImageGetter {

        private final Context context;
        private final TextView textView;

        public MyImageGetter(Context context, TextView textView) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // A LevelListDrawable lets the placeholder and the loaded image live in the one object
            // Html already holds, and switching its level changes what it draws.
            final LevelListDrawable drawable = new LevelListDrawable();
            drawable.addLevel(0, 0, new ColorDrawable(0x00000000));
            // Zero bounds keep the image from taking up space until it has loaded.
            drawable.setBounds(0, 0, 0, 0);
            Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // Before the TextView is laid out its width is 0, so the screen width stands
                    // in as the limit.
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth <= 0) {
                        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
                    }
                    // Example: a 1200x800 image with 600px of content width becomes 600x400, since
                    // 800 * 600 / 1200 = 400.
                    if (width > maxWidth && width > 0) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    resource.setBounds(0, 0, width, height);
                    drawable.addLevel(1, 1, resource);
                    drawable.setLevel(1);
                    drawable.setBounds(0, 0, width, height);
                    // Setting the same text again makes the TextView lay out its spans anew, so
                    // the image is measured at its new bounds rather than the zero size it had at
                    // first.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return drawable;
        }
    }
}
