package com.privitro.selfexamination.bean;

import java.io.Serializable;

public class PlanCourseBean implements Serializable {
    private String id;
    private String name;
    private String price;
    private String productPicture;
    private String majorName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMajorName() {
        return majorName;
    }
}
