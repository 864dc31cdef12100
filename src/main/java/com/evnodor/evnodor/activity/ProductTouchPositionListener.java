package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class ProductTouchPositionListener implements View.OnTouchListener {
    ProductTouchPositionListener(BrandResultAdapter t13128) {
        super();
        mSelf = t13128;
    }

    final BrandResultAdapter mSelf;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mSelf.mSelf.pageLimit = (int) event.getRawX();
        mSelf.mSelf.pageOffset = (int) event.getRawY();
        // Returning false lets the click still fire.
        return false;
    }
}
