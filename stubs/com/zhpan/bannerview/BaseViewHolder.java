/* Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served here: only the members this app calls. */
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

/** Holds the view of one banner page and finds its children. */
public class BaseViewHolder<T> {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
