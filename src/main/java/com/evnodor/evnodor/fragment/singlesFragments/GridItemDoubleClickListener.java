/*
 * Tells single clicks from double clicks on a grid card, using clickCount and lastUpdateTime kept
 * on the fragment. A lone click starts a delayed thread that opens the product; a second click
 * within 200 ms collects the product instead.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.View;

class GridItemDoubleClickListener implements View.OnClickListener {

    final DiscGridAdapter adapter;
    final int position;

    GridItemDoubleClickListener(DiscGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // A second click within 200 ms collects the product; a single click opens it after the delay.
    @Override
    public void onClick(View v) {
        adapter.fragment.clickCount++;
        long currentTime = System.currentTimeMillis();
        if (adapter.fragment.lastUpdateTime != 0L && (currentTime - adapter.fragment.lastUpdateTime) < 200L) {
            adapter.fragment.collectProduct(position);
            // Pushing lastUpdateTime back 200 ms keeps a third quick click from collecting again.
            // For example, clicks at 1000 and 1150 collect and store 950, so a click at 1250
            // counts as 300 ms later and starts a new timer.
            adapter.fragment.lastUpdateTime = currentTime - 200L;
        } else {
            startClickTimer(adapter.fragment.clickCount);
            adapter.fragment.lastUpdateTime = currentTime;
        }
    }

    private void startClickTimer(long clickTime) {
        GridClickDelayThread thread = new GridClickDelayThread(this, clickTime);
        thread.start();
    }
}
