/*
 * Generic BaseQuickAdapter taking a row layout and a data list, which gains the library's
 * load-more support by implementing LoadMoreModule. convert is left empty, so rows show only their
 * inflated layout unless a subclass overrides it.
 */
package com.privitro.selfexamination.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 * desc   : 封装 BaseQuickAdapter，以简化使用 LoadMoreModule
 * </pre>
 */

public class LoadQuickAdapter<Data, VH extends BaseViewHolder>
        extends BaseQuickAdapter<Data, VH>
        implements LoadMoreModule {

    public LoadQuickAdapter(int layoutResId, List<Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VH helper, Data item) {

    }
}
