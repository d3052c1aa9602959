/* Stand-in for SmartRefreshLayout 1 (com.scwang.smartrefresh.layout.api.RefreshHeader), not served here: the 1.x name of the served 2.x interface. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
