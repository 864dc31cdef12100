/*
 * Returns the fragment's refreshing flag, so while a reload runs, touches that reach the list
 * itself, such as scroll gestures, are consumed.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.view.MotionEvent;
import android.view.View;

class CollectProdTouchListener implements View.OnTouchListener {
    final CollectProdFragment fragment;

    CollectProdTouchListener(CollectProdFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
    	return this.fragment.refreshing;
    }
}
