/*
 * Holds one int view flag, isView, with a plain getter and setter.
 */
package com.privitro.selfexamination.bean;

public class VideoStateBean {
    private int isView;

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }
}
