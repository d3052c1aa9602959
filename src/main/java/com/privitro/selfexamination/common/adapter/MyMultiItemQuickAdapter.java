/*
 * Thin base for multi-type lists that only forwards the initial data list to
 * BaseMultiItemQuickAdapter. Registering item-type layouts and binding rows stay with the
 * subclasses.
 */
package com.privitro.selfexamination.common.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 多类型列表的 Adapter
 */
public abstract class MyMultiItemQuickAdapter<Data extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<Data, VH> {

    public MyMultiItemQuickAdapter(List<Data> data) {
        super(data);
    }
}
