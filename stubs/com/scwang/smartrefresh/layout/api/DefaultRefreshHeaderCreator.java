/* Stand-in for SmartRefreshLayout 1 (com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator), not served here: builds the header of every layout that has none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
