/*
 * On pull-to-refresh, resets paging state and requests the first page. It sets refreshing so that
 * list touches are swallowed until the handler clears it.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticleListFragment fragment;

    ArticleRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.articleIds.clear();
        fragment.refreshing = true;
        fragment.hasMore = true;
        fragment.skip = 0;
        fragment.loadArticles(fragment.skip);
    }

}
