/*
 * Holds a single link string, read through getLink.
 */
package com.privitro.selfexamination.bean;

public class OnlineBean {
    private String link;

    public String getLink() {
        return link;
    }
}
