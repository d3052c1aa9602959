/*
 * Loads images into ImageViews with Glide. Relative paths are first completed into full http
 * addresses on a fixed image host.
 */
package com.privitro.selfexamination.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.bean.GlideApp;

public class GlideUtils {
    public static void displayImage(final ImageView imageView, final String originImg) {
        // Uses the application context, so the request follows the app's lifecycle rather than a
        // screen's, and it caches on disk.
        GlideApp.with(SelfExApp.get())
                .load(originImg)
                .placeholder(R.drawable.ic_defult)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * 加载图片，相对路径会补全为完整地址
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(resolveUrl(url)).into(imageView);
    }


    /**
     * A null url gives an empty string, and http or https URLs are returned unchanged. Any other
     * value is appended to the fixed host with exactly one slash, so "a/b.png" and "/a/b.png" give
     * the same result.
     */
    public static String resolveUrl(String url) {
        if (url == null) return "";
        if (url.startsWith("http:") || url.startsWith("https:")) return url;
        return "http://img.example" + (url.startsWith("/") ? url : "/"+url);
    }
}
