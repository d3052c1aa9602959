/*
 * Summarises one goods item: id, name, images string, an int count and a discounted price kept as
 * a string.
 */
package com.privitro.selfexamination.bean;

public class GoodBean {
    private String goods_id;
    private String goods_name;
    private String images;
    private int count;
    /**
     * Kept as a string, so callers parse it before doing any sums.
     */
    private String speak_precise_discount_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public int getCount() {
        return count;
    }

    public String getSpeak_precise_discount_price() {
        return speak_precise_discount_price;
    }
}
