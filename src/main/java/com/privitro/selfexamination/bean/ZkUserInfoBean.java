/*
 * Holds city and major strings plus an int ybnum. All are read-only here and null or 0 until set.
 */
package com.privitro.selfexamination.bean;

public class ZkUserInfoBean {
    private String city;
    private String major;
    private int ybnum;

    public String getCity() {
        return city;
    }

    public String getMajor() {
        return major;
    }

    public int getYbnum() {
        return ybnum;
    }
}
