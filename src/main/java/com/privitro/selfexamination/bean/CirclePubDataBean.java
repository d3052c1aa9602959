/*
 * Collects the text and the picture list for a new post; it has only setters, so it is filled in
 * and then passed on as a whole.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class CirclePubDataBean {
    private String text;
    private List<String> picture;

    public void setText(String text) {
        this.text = text;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}
