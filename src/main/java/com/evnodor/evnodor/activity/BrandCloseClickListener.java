package com.evnodor.evnodor.activity;

import android.view.View;

class BrandCloseClickListener implements View.OnClickListener {
    BrandCloseClickListener(BrandActivity t12752) {
        super();
        mSelf = t12752;
    }

    final BrandActivity mSelf;

    @Override
    public void onClick(View v) {
        mSelf.finish();
    }
}
