/*
 * Holds an image string and the ispop int that decides whether a popup is shown. Values other than
 * 0 and 1 are not rejected.
 */
package com.privitro.selfexamination.bean;

//微信小程序
public class WxAppletBean {
    private String images;
    private int ispop;//是否弹窗 0不弹窗 ，1：弹窗

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getIspop() {
        return ispop;
    }

    public void setIspop(int ispop) {
        this.ispop = ispop;
    }
}
