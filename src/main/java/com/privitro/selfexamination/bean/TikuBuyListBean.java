/*
 * Pairs an int id with an int is_buy flag. Both read as 0 until set from outside.
 */
package com.privitro.selfexamination.bean;

public class TikuBuyListBean {
    private int id;
    private int is_buy;

    public int getId() {
        return id;
    }

    public int getIs_buy() {
        return is_buy;
    }
}
