/* Stand-in for the BannerViewPager library (com.zhpan.bannerview), not served here: only the members this app calls. */
package com.zhpan.bannerview;

/** Makes the pages of a banner: the layout of a page, and filling it with one item of the data. */
public abstract class BaseBannerAdapter<T> {

    /** Fills a page; position is the item's index in the data, pageSize the data's size. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
