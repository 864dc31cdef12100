package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.OnLoadMoreListener;

class BrandLoadMoreListener implements OnLoadMoreListener {
    BrandLoadMoreListener(BrandActivity t12757) {
        super();
        mSelf = t12757;
    }

    final BrandActivity mSelf;

    @Override
    public void onLoadMore() {
        mSelf.pageIndex += 20;
        mSelf.loadProducts(mSelf.pageIndex);
    }
}
