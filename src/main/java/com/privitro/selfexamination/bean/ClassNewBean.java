/*
 * Groups goods data into three parts. There is one tip item (tips text and goods_id) and a list of
 * hot goods with a name and hotPic. There is also a list of groups, where each major_names string
 * heads its own list of goods, each with a name, images, discount price text and sale count. Goods
 * ids are strings throughout and the price stays text, so callers must parse it to get a number.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ClassNewBean {
    private TipGoodsBean tipGoods;
    private List<HotGoodsBean> hotGoods;
    private List<GoodsListBean> goodsList;

    public TipGoodsBean getTipGoods() {
        return tipGoods;
    }

    public List<HotGoodsBean> getHotGoods() {
        return hotGoods;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class TipGoodsBean {
        private String tips;
        private String goods_id;

        public String getTips() {
            return tips;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * Hot goods carry their picture as hotPic rather than images.
     */
    public static class HotGoodsBean {
        private String goods_id;
        private String goods_name;
        private String hotPic;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getHotPic() {
            return hotPic;
        }
    }

    /**
     * Each group's goods sit in their own nested list under that group's major_names.
     */
    public static class GoodsListBean {
        private String major_names;
        private List<GoodsInfoBean> goodsInfo;

        public String getMajor_names() {
            return major_names;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoBean {
            private String goods_id;
            private String goods_name;
            private String images;
            private String speak_precise_discount_price;
            /**
             * sale_num is the only numeric field among the goods and reads 0 when unset.
             */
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
}
