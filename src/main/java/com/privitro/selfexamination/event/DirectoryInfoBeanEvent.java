/*
 * A mutable event that is created empty and filled through its two setters. Both fields stay null
 * until set, so a subscriber can receive a null course or class type if the sender skips a setter.
 */
package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.GoodInfoNewBean;

/**
 * Carries the course and class type whose catalog should be shown.
 */
public class DirectoryInfoBeanEvent {
    private GoodInfoNewBean.CourseChgInfoBean directoryInfoBean;
    private String classType;

    public GoodInfoNewBean.CourseChgInfoBean getDirectoryInfoBean() {
        return directoryInfoBean;
    }

    public String getClassType() {
        return classType;
    }

    public void setDirectoryInfoBean(GoodInfoNewBean.CourseChgInfoBean directoryInfoBean) {
        this.directoryInfoBean = directoryInfoBean;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }
}
