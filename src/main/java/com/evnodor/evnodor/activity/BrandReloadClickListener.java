package com.evnodor.evnodor.activity;

import android.view.View;

class BrandReloadClickListener implements View.OnClickListener {
    BrandReloadClickListener(BrandActivity t12755) {
        super();
        mSelf = t12755;
    }

    final BrandActivity mSelf;

    @Override
    public void onClick(View v) {
        mSelf.showErrorState();
        mSelf.isFirstLoad = true;
        mSelf.pageIndex = 0;
        mSelf.searchInfo.setSid("");
        mSelf.loadProducts(mSelf.pageIndex);
    }
}
