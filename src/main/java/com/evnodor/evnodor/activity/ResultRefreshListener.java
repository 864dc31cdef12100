/*
 * Swipe-to-refresh handler that restarts the search at offset 0. It clears both the results and
 * the seen-id set and resets the sid and paging flags. It does nothing while isSearching is set,
 * so overlapping pulls don't start duplicate requests.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchResultActivity activity;

    ResultRefreshListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void onRefresh() {
        if (!this.activity.isSearching) {
            this.activity.keywords.clear();
            this.activity.results.clear();
            this.activity.isSearching = true;
            this.activity.isRefreshing = true;
            this.activity.canLoadMore = true;
            this.activity.requestId = 0;
            this.activity.searchInfo.setSid("");
            this.activity.loadData(this.activity.requestId);
        }
    }
}
