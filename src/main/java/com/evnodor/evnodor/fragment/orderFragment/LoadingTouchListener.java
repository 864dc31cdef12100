/*
 * Touch filter for FinishFragment: returning the refreshing flag consumes every touch during a
 * refresh, so the list cannot be used until the flag clears.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.MotionEvent;
import android.view.View;

class LoadingTouchListener implements android.view.View.OnTouchListener {

    final FinishFragment fragment;

    LoadingTouchListener(FinishFragment finishfragment) {
        fragment = finishfragment;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return fragment.refreshing;

    }
}
