/*
 * A tap on a pager image closes the PhotoActivity that owns the adapter.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;

    PhotoCloseListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
