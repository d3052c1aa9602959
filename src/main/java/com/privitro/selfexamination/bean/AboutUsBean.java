package com.privitro.selfexamination.bean;

/**
 * Holds one content string, read only through its getter.
 */
public class AboutUsBean {
    private String content;

    public String getContent() {
        return content;
    }
}
