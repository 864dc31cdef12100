/*
 * Pull-to-refresh handler that sets the refreshing flag, resets paging to offset 0, clears the
 * stored search id and loads the first page again.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    BrandRefreshListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    public void onRefresh() {
        activity.refreshing = true;
        activity.isFirstLoad = true;
        activity.pageIndex = 0;
        activity.searchInfo.setSid("");
        activity.loadProducts(activity.pageIndex);
    }
}
