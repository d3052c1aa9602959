/*
 * Holds the data for confirming an order of one goods item: its name, its validity text, a
 * purchase count and a total price. All have plain getters and setters.
 */
package com.privitro.selfexamination.bean;

public class confirmOrderHjxBean {
    //商品名称
    private String goods_name;
    //商品有效时间
    private String effective_date;
    //商品购买数量
    private int buy_num;
    //商品金额
    private String total_price;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    /**
     * The total price is kept as text, so any arithmetic needs parsing first; buy_num is the only
     * numeric field.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
