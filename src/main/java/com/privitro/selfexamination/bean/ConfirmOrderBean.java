/*
 * Holds order confirmation data: goods name, total price and effective date as strings, an int buy
 * count, and one address made of id, consignee, mobile and address text. All fields are read only
 * through getters.
 */
package com.privitro.selfexamination.bean;

public class ConfirmOrderBean {
    private String goods_name;
    private String total_price;
    private String effective_date;
    private int buy_num;
    private AdressInfoBean adress_info;

    public String getGoods_name() {
        return goods_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public AdressInfoBean getAdress_info() {
        return adress_info;
    }

    /**
     * AdressInfoBean has fewer fields than AddressBean and no region codes.
     */
    public static class AdressInfoBean {
        private String address_id;
        private String consignee;
        private String mobile;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
