/*
 * Version data made of an int version, an int is_force flag, a download uri and a description.
 * Comparing version with anything else is left to callers.
 */
package com.privitro.selfexamination.bean;

public class VersionBean {
    private int version;
    private int is_force;
    private String downUri;
    private String desc;

    public int getVersion() {
        return version;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getDownUri() {
        return downUri;
    }

    public String getDesc() {
        return desc;
    }
}
