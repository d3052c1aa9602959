/*
 * Serializable course product: its ms_id, name, price, picture, an int is_buy flag and the subject
 * and teaching plan it belongs to. Only ms_id, name, price and productPicture have setters. The
 * other fields keep null or 0 unless they are restored through Java serialization or filled
 * reflectively.
 */
package com.privitro.selfexamination.bean;

import java.io.Serializable;

public class PlanCourseNewBean implements Serializable {
    private String ms_id;
    private String name;
    private String price;
    private String productPicture;
    private int is_buy;
    private String subjectId;
    private String subjectName;
    private String teachPlanId;

    /**
     * PlanCourseBean overrides this to return its own id, so callers should read the product id
     * through this getter rather than assume the ms_id field holds it.
     */
    public String getMs_id() {
        return ms_id;
    }

    public void setMs_id(String ms_id) {
        this.ms_id = ms_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeachPlanId() {
        return teachPlanId;
    }
}
