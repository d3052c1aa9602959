/* Stand-in for SmartRefreshLayout 1 (com.scwang.smartrefresh.layout.header.ClassicsHeader), not served here: the served 2.x classic header (views srl_classics_title / srl_classics_update) under its 1.x name. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
