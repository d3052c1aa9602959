/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Settings of the marquee text that PolyvMarqueeView draws over the video. Style 1 rolls the text
 * from right to left; the other styles' timings (life, tween, reappear) are kept and not used.
 */
package com.easefun.polyvsdk.marquee;

public class PolyvMarqueeItem {
    int style = 1;
    /** Time (ms) the text takes to cross the view. */
    int duration = 10000;
    String text = "";
    /** Text size in sp. */
    int size = 16;
    int color = 0xFFFFFFFF;
    /** 0-100. */
    int textAlpha = 100;
    /** Pause (ms) between two crossings. */
    int interval;
    int lifeTime;
    int tweenTime;
    int reappearTime;
    boolean hasStroke;
    boolean blurStroke;
    int strokeWidth = 1;
    int strokeColor = 0xFF000000;
    /** 0-100. */
    int strokeAlpha = 100;

    public PolyvMarqueeItem setStyle(int style) {
        this.style = style;
        return this;
    }

    public PolyvMarqueeItem setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public PolyvMarqueeItem setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public PolyvMarqueeItem setSize(int size) {
        this.size = size;
        return this;
    }

    public PolyvMarqueeItem setColor(int color) {
        this.color = color;
        return this;
    }

    public PolyvMarqueeItem setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public PolyvMarqueeItem setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public PolyvMarqueeItem setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        return this;
    }

    public PolyvMarqueeItem setTweenTime(int tweenTime) {
        this.tweenTime = tweenTime;
        return this;
    }

    public PolyvMarqueeItem setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
        return this;
    }

    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) {
        this.blurStroke = blurStroke;
        return this;
    }

    public PolyvMarqueeItem setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolyvMarqueeItem setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolyvMarqueeItem setReappearTime(int reappearTime) {
        this.reappearTime = reappearTime;
        return this;
    }

    public PolyvMarqueeItem setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
        return this;
    }
}
