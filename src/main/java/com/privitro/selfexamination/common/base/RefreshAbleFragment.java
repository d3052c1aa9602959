/*
 * Contract the list fragments share, so BaseSubscriber can stop refreshing and clear data.
 */
package com.privitro.selfexamination.common.base;

public interface RefreshAbleFragment {
    void onRefresh();

    void onRefreshComplete();

    void clearData();
}
