/*
 * Profile data of a user: head picture, name, signature, sex, mobile and subject strings plus an
 * int to_day. sex stays a String, so mapping it to a label is left to callers. Every field has a
 * getter only and defaults to null or 0.
 */
package com.privitro.selfexamination.bean;

public class UserBean {
    private String head_pic;
    private String name;
    private String personal_signature;
    private int to_day;
    private String sex;
    private String mobile;
    private String subject;

    public String getHead_pic() {
        return head_pic;
    }

    public String getName() {
        return name;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public int getTo_day() {
        return to_day;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }
}
