/*
 * Consumes every touch on the view by returning true while the fragment is refreshing, and lets
 * touches through otherwise.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.view.MotionEvent;
import android.view.View;

class PhotosTouchBlocker implements View.OnTouchListener {
    final CollectPhotosFragment fragment;
    PhotosTouchBlocker(CollectPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.fragment.refreshing;
    }
}
