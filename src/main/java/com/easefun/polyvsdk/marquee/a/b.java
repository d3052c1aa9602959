/*
 * Marquee settings with shadow X and Y offsets and a spread radius added. The setters g, h and i
 * take the X offset, Y offset and radius, and j, k and l read them back.
 */
package com.easefun.polyvsdk.marquee.a;

/**
 * 跑马灯阴影的一些参数
 */

@Deprecated
public class b extends a {
    /**
     * 阴影扩散范围
     */
    int l;
    /**
     * 阴影X轴偏移量
     */
    int j;
    /**
     * 阴影Y轴偏移量
     */
    int k;

    public void g(int shadowOffsetX) {
        this.j = shadowOffsetX;
    }

    public void h(int shadowOffsetY) {
        this.k = shadowOffsetY;
    }

    public void i(int shadowRadius) {
        this.l = shadowRadius;
    }

    public int j() {
        return j;
    }

    public int k() {
        return k;
    }

    public int l() {
        return l;
    }
}
