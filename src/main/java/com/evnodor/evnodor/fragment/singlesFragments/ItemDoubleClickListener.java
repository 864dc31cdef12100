package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.View;

class ItemDoubleClickListener implements View.OnClickListener {

    final DiscAdapter adapter;
    final int position;

    ItemDoubleClickListener(DiscAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // A second click within 200 ms collects the product; a single click opens it after the delay.
    @Override
    public void onClick(View v) {
        // Every click bumps clickCount, so any pending delay thread sees a mismatch and does not
        // open.
        adapter.fragment.clickCount++;
        long currentTime = System.currentTimeMillis();
        if (adapter.fragment.lastUpdateTime != 0L && (currentTime - adapter.fragment.lastUpdateTime) < 200L) {
            adapter.fragment.collectProduct(position);
            // Backdating by 200 ms makes a third quick click count as a fresh single click rather
            // than collecting again.
            adapter.fragment.lastUpdateTime = currentTime - 200L;
        } else {
            startClickTimer(adapter.fragment.clickCount);
            adapter.fragment.lastUpdateTime = currentTime;
        }
    }

    private void startClickTimer(long clickTime) {
        ClickDelayThread2 thread = new ClickDelayThread2(this, clickTime);
        thread.start();
    }
}
