/*
 * Holds two strings for a mini program, appletsId and path. Per its field comment, path carries
 * the original id rather than a route.
 */
package com.privitro.selfexamination.bean;

//随机微信小程序
public class WxProgramBean {
    //微信小程序自增id
    private String appletsId;
    //微信小程序原始Id
    private String path;

    public String getAppletsId() {
        return appletsId;
    }

    public void setAppletsId(String appletsId) {
        this.appletsId = appletsId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
