package com.evnodor.evnodor.activity;

import android.view.View;

class CategoryDetailBackListener implements View.OnClickListener {
    CategoryDetailBackListener(CategoryDetailActivity t13047) {
        super();
        mSelf = t13047;
    }

    final CategoryDetailActivity mSelf;

    @Override
    public void onClick(View v) {
        mSelf.finish();
    }
}
