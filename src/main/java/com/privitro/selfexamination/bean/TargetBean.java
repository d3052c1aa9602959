/*
 * Holds three string lists for a user's ideal direction, school and subject. Each getter returns
 * the stored list reference itself, so changes made through the result show up in the bean.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class TargetBean {
    // 理想方向
    private List<String> apply_direct;
    // 理想学校
    private List<String> apply_school;
    //理想学科
    private List<String> apply_subject;

    public List<String> getApply_direct() {
        return apply_direct;
    }

    public void setApply_direct(List<String> apply_direct) {
        this.apply_direct = apply_direct;
    }

    public List<String> getApply_school() {
        return apply_school;
    }

    public void setApply_school(List<String> apply_school) {
        this.apply_school = apply_school;
    }

    public List<String> getApply_subject() {
        return apply_subject;
    }

    public void setApply_subject(List<String> apply_subject) {
        this.apply_subject = apply_subject;
    }
}
