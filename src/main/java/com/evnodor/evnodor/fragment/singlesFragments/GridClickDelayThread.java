package com.evnodor.evnodor.fragment.singlesFragments;

import android.app.Activity;

/**
 * Waits 200 ms and opens the product on the UI thread only if no later click changed clickCount.
 */
class GridClickDelayThread extends Thread {

    final GridItemDoubleClickListener listener;
    final long clickTime;

    GridClickDelayThread(GridItemDoubleClickListener listener, long clickTime) {
        this.listener = listener;
        this.clickTime = clickTime;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Only open the product if no further click came in meanwhile.
        if (listener.adapter.fragment.clickCount == clickTime) {
            Activity activity = listener.adapter.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new GridOpenProductRunnable(this));
            }
        }
    }
}
