package com.evnodor.evnodor.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    BrandRefreshListener(BrandActivity t12746) {
        super();
        mSelf = t12746;
    }

    final BrandActivity mSelf;

    public void onRefresh() {
        // Blocks list touches until BrandHandler clears the flag.
        mSelf.isPaused = true;
        mSelf.isFirstLoad = true;
        mSelf.pageIndex = 0;
        // Drops the previous search's sid along with the offset.
        mSelf.searchInfo.setSid("");
        mSelf.loadProducts(mSelf.pageIndex);
    }
}
