/*
 * Base RecyclerView adapter that owns its data list. getItemCount reports the size of mData, and
 * clear empties the list and calls notifyDataSetChanged so the view redraws with no rows.
 * Subclasses fill mData themselves.
 */
package com.privitro.selfexamination.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView.Adapter
 *
 * @param <VH>   ViewHolder
 * @param <Data> 数据类型
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, Data> extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an empty ArrayList rather than null, so getItemCount returns 0 before any data is
     * added.
     */
    protected List<Data> mData = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 清除数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
