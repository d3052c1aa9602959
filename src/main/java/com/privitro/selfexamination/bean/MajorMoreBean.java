/*
 * Wraps a goodsInfo list of goods summaries, each with id, name, images, a discounted price string
 * and an int sale count.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class MajorMoreBean {
    private List<GoodsInfoBean> goodsInfo;

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Shares most field names with GoodBean but is a separate type, with sale_num in place of
     * count.
     */
    public static class GoodsInfoBean {
        private String goods_id;
        private String goods_name;
        private String images;
        private String speak_precise_discount_price;
        private int sale_num;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImages() {
            return images;
        }

        public String getSpeak_precise_discount_price() {
            return speak_precise_discount_price;
        }

        public int getSale_num() {
            return sale_num;
        }
    }
}
