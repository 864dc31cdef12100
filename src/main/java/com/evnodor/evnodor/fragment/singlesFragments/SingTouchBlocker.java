/*
 * Returning true consumes the touch, so the one-column list ignores every touch while the fragment
 * is refreshing.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.MotionEvent;
import android.view.View;

class SingTouchBlocker implements View.OnTouchListener {

    final SingFragment fragment;

    SingTouchBlocker(SingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.refreshing;
    }
}
