/*
 * Holds start-page link and image strings in three pairs, one for each platform variant named in
 * the field comments. The bean chooses nothing itself, so callers read the pair they need.
 */
package com.privitro.selfexamination.bean;

public class StartPageDooBean {
    //安卓生效
    private String link;
    /**
     * images pairs with link for the Android variant; it is a plain string with no format check.
     */
    private String images;
    //  安智生效
    private String az_link;
    private String az_images;
    //  ios生效
    private String ios_link;
    private String ios_images;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * The az pair's accessors come image-first, the reverse of the field order; this has no effect
     * on behavior.
     */
    public String getAz_images() {
        return az_images;
    }

    public void setAz_images(String az_images) {
        this.az_images = az_images;
    }

    public String getAz_link() {
        return az_link;
    }

    public void setAz_link(String az_link) {
        this.az_link = az_link;
    }

    public String getIos_images() {
        return ios_images;
    }

    public void setIos_images(String ios_images) {
        this.ios_images = ios_images;
    }

    public String getIos_link() {
        return ios_link;
    }

    public void setIos_link(String ios_link) {
        this.ios_link = ios_link;
    }
}
