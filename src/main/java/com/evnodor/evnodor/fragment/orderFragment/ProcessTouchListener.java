/*
 * Consumes each touch while ProcessFragment is loading, since returning true from onTouch marks
 * the event handled, and passes touches on otherwise.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.MotionEvent;
import android.view.View;

class ProcessTouchListener implements View.OnTouchListener {

    final ProcessFragment fragment;

    ProcessTouchListener(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.loading;
    }
}
