/*
 * Mutable marquee settings with package-visible defaults, one public getter and one public setter
 * for each field. Subclasses add offsets and radii for shadow, blur and glow effects. Getter and
 * setter names do not follow the field letters, for example c() reads i and b(boolean) writes e,
 * so match members by their bodies.
 */
package com.easefun.polyvsdk.marquee.a;

/**
 * 跑马灯的参数类
 */

@Deprecated
public abstract class a {
    /**
     * 字体颜色
     */
    int a = 0xFF00FF00;
    /**
     * 字体大小
     */
    int b = 16;
    /**
     * 字体a通道(0-255,0为完全透明,255为完全不透明)
     */
    int i = 0xFF;
    /**
     * 字体内容
     */
    CharSequence c = "";
    /**
     * 背景颜色
     */
    int g = 0xFF0000FF;
    /**
     * 背景a通道(0-255,0为完全透明,255为完全不透明)
     */
    int d = 0xFF;
    /**
     * 播放速度
     */
    int h = 5;
    /**
     * 是否重复
     */
    boolean e = false;
    /**
     * 是否开启阴影
     */
    boolean f = false;

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }

    public int c() {
        return i;
    }

    public int d() {
        return g;
    }

    public int e() {
        return h;
    }

    public CharSequence f() {
        return c;
    }

    public int g() {
        return d;
    }

    /**
     * Reads the shadow flag f, not the repeat flag e.
     */
    public boolean h() {
        return f;
    }

    /**
     * Reads the repeat flag e.
     */
    public boolean i() {
        return e;
    }

    public void a(int textColor) {
        this.a = textColor;
    }

    public void b(int textSize) {
        this.b = textSize;
    }

    /**
     * No range check is made, so values outside 0–255 are stored as given.
     */
    public void c(int textAlpha) {
        this.i = textAlpha;
    }

    public void d(int bgColor) {
        this.g = bgColor;
    }

    public void e(int speed) {
        this.h = speed;
    }

    public void f(int bgAlpha) {
        this.d = bgAlpha;
    }

    public void a(CharSequence text) {
        this.c = text;
    }

    public void b(boolean repeat) {
        e = repeat;
    }

    /**
     * The overload is chosen by parameter type: a(boolean) sets shadow, a(int) sets text colour,
     * and a(CharSequence) sets the text.
     */
    public void a(boolean shadowEnabled) {
        f = shadowEnabled;
    }
}
