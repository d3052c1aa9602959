/*
 * An event holding one teaching plan item. It is set once in the constructor, has no setter, and
 * is read back through getBean.
 */
package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.ProductTeachPlanBean;

/**
 * Carries the teaching plan chosen for a product.
 */
public class DirectoryHjxEvent {
    private ProductTeachPlanBean.TeachPlanBean bean;

    public DirectoryHjxEvent(ProductTeachPlanBean.TeachPlanBean bean) {
        this.bean = bean;
    }

    public ProductTeachPlanBean.TeachPlanBean getBean() {
        return bean;
    }
}
