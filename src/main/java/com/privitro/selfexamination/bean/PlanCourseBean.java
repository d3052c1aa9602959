package com.privitro.selfexamination.bean;

/**
 * A course product of a plan (Index/getPlanCourse) or of a product list row. It travels under "bean" to
 * ClassDetailHjxActivity, which reads a PlanCourseNewBean: so it is one, and its id is the product's ms_id.
 */
public class PlanCourseBean extends PlanCourseNewBean {
    private String id;
    private String majorName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMs_id() {
        return id;
    }

    public String getMajorName() {
        return majorName;
    }
}
