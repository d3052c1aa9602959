/*
 * Pairs a string k with a list of VBean entries. Each VBean carries a product id, name, picture,
 * msg text and an int is_buy flag. price is kept as a String, so any sum or comparison of prices
 * needs parsing by the caller. All fields have getters only and stay null or 0 until set from
 * outside.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ProductListsBean {
    private String k;
    private List<VBean> v;

    public String getK() {
        return k;
    }

    public List<VBean> getV() {
        return v;
    }

    public static class VBean {
        private String id;
        private String name;
        private String price;
        private String productPicture;
        private String msg;
        private int is_buy;

        public String getId() {
            return id;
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

        public String getMsg() {
            return msg;
        }

        public int getIs_buy() {
            return is_buy;
        }
    }
}
