/*
 * Carries a single name string, read through getName.
 */
package com.privitro.selfexamination.bean;

public class ExamCityBean {
    private String name;

    public String getName() {
        return name;
    }
}
