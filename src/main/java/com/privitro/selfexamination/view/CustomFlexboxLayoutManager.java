/*
 * A FlexboxLayoutManager whose vertical scrolling can be switched off, for example while items are
 * dragged to reorder them.
 */
package com.privitro.selfexamination.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 可以关闭竖向滚动的 FlexboxLayoutManager(拖动排序时关闭)
 */
public class CustomFlexboxLayoutManager extends FlexboxLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomFlexboxLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is ANDed with super, so turning it on never makes a layout scroll when it
        // otherwise could not.
        return isScrollEnabled && super.canScrollVertically();
    }
}
