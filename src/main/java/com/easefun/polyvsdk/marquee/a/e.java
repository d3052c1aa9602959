/*
 * Blur and glow settings that add X and Y offsets to the base marquee fields. g and h set them,
 * and j and k read them.
 */
package com.easefun.polyvsdk.marquee.a;

/**
 * 跑马灯模糊和发光效果的参数
 */

@Deprecated
public class e extends a {
    /**
     * 模糊和发光的X轴偏移量
     */
    int j;
    /**
     * 模糊和发光的Y轴偏移量
     */
    int k;

    public void g(int offsetX) {
        this.j = offsetX;
    }

    public void h(int offsetY) {
        this.k = offsetY;
    }

    public int j() {
        return j;
    }

    public int k() {
        return k;
    }
}
