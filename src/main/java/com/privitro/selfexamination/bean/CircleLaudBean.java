package com.privitro.selfexamination.bean;

/**
 * Holds one int isLaud value, read through its getter.
 */
public class CircleLaudBean {
    private int isLaud;

    public int getIsLaud() {
        return isLaud;
    }
}
