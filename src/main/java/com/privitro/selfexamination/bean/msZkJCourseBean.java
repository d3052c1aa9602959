/*
 * A course row with ms_id, name, price and picture strings, the same as four fields of
 * PlanCourseNewBean. It is not a subclass of that type, so it cannot be passed where that type is
 * expected.
 */
package com.privitro.selfexamination.bean;

public class msZkJCourseBean {
    private String ms_id;
    private String name;
    private String price;
    private String productPicture;

    public String getMs_id() {
        return ms_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductPicture() {
        return productPicture;
    }
}
