/*
 * Holds one string, wxcode, with a plain getter and setter.
 */
package com.privitro.selfexamination.bean;

//随机微信号
public class RandomWxBean {
    private String wxcode;

    public String getWxcode() {
        return wxcode;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }
}
