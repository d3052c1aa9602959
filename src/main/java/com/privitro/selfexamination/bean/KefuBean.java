/*
 * Holds one contact entry: head picture, teacher name, and qq, wx and mobile strings, all read
 * through getters. mobile is a string, so leading zeros and symbols are kept.
 */
package com.privitro.selfexamination.bean;

public class KefuBean {
    private String head_pic;
    private String teacher_name;
    private String qq;
    private String wx;
    private String mobile;

    public String getHead_pic() {
        return head_pic;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getMobile() {
        return mobile;
    }
}
