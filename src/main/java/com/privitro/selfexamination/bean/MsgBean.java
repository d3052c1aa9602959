/*
 * Holds one message: title, content and a created string. created is text, so sorting by time
 * needs parsing.
 */
package com.privitro.selfexamination.bean;

public class MsgBean {
    private String title;
    private String content;
    private String created;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
