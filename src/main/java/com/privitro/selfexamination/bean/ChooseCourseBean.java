/*
 * Holds a course selection: a course id, a class type number and the total price as text. All
 * three are settable, and the price stays a string, so no arithmetic is done on it here.
 */
package com.privitro.selfexamination.bean;

public class ChooseCourseBean {
    private int courseId;
    private int classType;
    private String totalPrice;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
