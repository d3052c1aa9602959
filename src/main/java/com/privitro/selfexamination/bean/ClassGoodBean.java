package com.privitro.selfexamination.bean;

import java.util.List;

/**
 * Wraps a list of GoodBean items under goods_info, read only through its getter.
 */
public class ClassGoodBean {
    private List<GoodBean> goods_info;

    public List<GoodBean> getGoods_info() {
        return goods_info;
    }
}
