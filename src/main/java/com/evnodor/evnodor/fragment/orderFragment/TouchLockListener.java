/*
 * Consumes every touch while UnpaidFragment.loading is true; UnpaidRefreshListener sets it, and
 * RefreshHandler or a failed reply clears it.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.MotionEvent;
import android.view.View;

class TouchLockListener implements View.OnTouchListener {

    final UnpaidFragment fragment;

    TouchLockListener(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.loading;
    }
}
