/*
 * Glow settings that add a spread radius on top of the offsets in e.
 */
package com.easefun.polyvsdk.marquee.a;

/**
 * 跑马灯发光效果的参数
 */

@Deprecated
public class d extends e {
    /**
     * 发光效果扩散半径
     */
    int l;

    public void i(int glowRadius) {
        this.l = glowRadius;
    }

    public int l() {
        return l;
    }
}
