/*
 * Holds three int values for a product: a show flag, a bought flag and the plan id used for
 * buying. Each has a plain getter and setter with no validation.
 */
package com.privitro.selfexamination.bean;

public class ProductInfo {
    //0 不显示  1显示
    private int isShow;
    //0 未购买  1已购买
    private int is_buy;
    //购买id
    private int buy_teachPlanId;


    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Any int is accepted here; the 0/1 meaning comes only from the field comment, and other
     * values pass through as they are.
     */
    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getBuy_teachPlanId() {
        return buy_teachPlanId;
    }

    public void setBuy_teachPlanId(int buy_teachPlanId) {
        this.buy_teachPlanId = buy_teachPlanId;
    }
}
