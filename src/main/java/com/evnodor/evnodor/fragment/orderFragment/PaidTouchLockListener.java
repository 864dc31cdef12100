/*
 * Consumes every touch on its view while the fragment's refreshing flag is true, so taps and
 * scrolls are ignored during a refresh.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.MotionEvent;
import android.view.View;

class PaidTouchLockListener implements View.OnTouchListener{

    final PaidFragment fragment;

    PaidTouchLockListener(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.refreshing;
    }
}
