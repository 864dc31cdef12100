/*
 * Restarts the search from scratch. It clears the seen-id set, shows the empty state, flags a
 * search and refresh in progress, drops the server's sid and requests offset 0.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ResetSearchClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    ResetSearchClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void onClick(View view) {
        this.activity.keywords.clear();
        this.activity.canLoadMore = true;
        this.activity.showEmpty();
        this.activity.isSearching = true;
        this.activity.isRefreshing = true;
        this.activity.requestId = 0;
        this.activity.searchInfo.setSid("");
        this.activity.loadData(this.activity.requestId);
    }
}
