package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class BrandTouchBlocker implements View.OnTouchListener {
    BrandTouchBlocker(BrandActivity t12768) {
        super();
        mSelf = t12768;
    }

    final BrandActivity mSelf;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mSelf.isPaused;
    }
}
