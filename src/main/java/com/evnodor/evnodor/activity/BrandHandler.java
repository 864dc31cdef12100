package com.evnodor.evnodor.activity;

import android.os.Handler;
import android.os.Message;

class BrandHandler extends Handler {
    BrandHandler(BrandActivity t12744) {
        super();
        mSelf = t12744;
    }

    final BrandActivity mSelf;

    @Override
    public void handleMessage(Message message) {
        // Lets touches through again after a refresh blocked them.
        mSelf.isPaused = false;
        if (mSelf.products == null || mSelf.products.size() <= 0) {
            mSelf.showLoading();
        } else {
            mSelf.showContent();
            mSelf.productAdapter.notifyDataSetChanged();
            mSelf.refreshLayout.setRefreshing(false);
            // isFirstLoad is false once every hit is loaded or a page came back empty.
            if (!mSelf.isFirstLoad) {
                mSelf.listView.startLoadMore();
            } else {
                mSelf.listView.finishLoadMore();
            }
        }
    }
}
