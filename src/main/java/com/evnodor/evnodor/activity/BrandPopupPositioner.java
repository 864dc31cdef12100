package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class BrandPopupPositioner implements Runnable {
    BrandPopupPositioner(BrandActivity t12749) {
        super();
        mSelf = t12749;
    }

    final BrandActivity mSelf;

    @Override
    public void run() {
        mSelf.periscopeContainer.removeView(mSelf.periscopeView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500, 500);
        // Centres the 500-px view on the touch x and puts its bottom edge 250 px above the touch
        // y. Touch (540, 1200) gives margins (290, 450).
        layoutParams.setMargins(mSelf.pageLimit - 250, mSelf.pageOffset - 750, 0, 0);
        mSelf.periscopeView.setLayoutParams(layoutParams);
        mSelf.periscopeContainer.addView(mSelf.periscopeView, layoutParams);
        mSelf.periscopeView.startAnimation();
    }
}
