/*
 * Returning the fragment's refreshing flag consumes touches, so the attached view ignores touch
 * input while a refresh is in progress.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.MotionEvent;
import android.view.View;

class AllOrdersTouchListener implements View.OnTouchListener {

    final AllOrdersFragment fragment;

    AllOrdersTouchListener(AllOrdersFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.refreshing;
    }
}
