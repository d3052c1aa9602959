/*
 * Wraps a single url string, which stays null until set from outside.
 */
package com.privitro.selfexamination.bean;

public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
