/*
 * Holds four string fields: image URL, flag, goods id and links. flag and goods_id are strings, so
 * comparisons must use equals rather than ==.
 */
package com.privitro.selfexamination.bean;

public class ExtraBean {
    private String image_url;
    private String flag;
    private String goods_id;
    private String links;

    public String getImage_url() {
        return image_url;
    }

    public String getFlag() {
        return flag;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getLinks() {
        return links;
    }
}
