/*
 * Waits 200 ms off the UI thread, then opens the tapped product only if the fragment's tapCount
 * still equals this request's id. A later tap within the delay therefore supersedes this one. The
 * product is opened on the UI thread through OpenProductRunnable.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.app.Activity;

class DelayedProductOpenThread extends Thread {
    final ProductClickListener owner;
    final long requestId;
    DelayedProductOpenThread(ProductClickListener owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Open the product only if this is still the latest request after the delay
        if (this.owner.adapter.fragment.tapCount == requestId) {
            Activity activity = this.owner.adapter.fragment.getActivity();
            // getActivity returns null once the fragment is detached, and in that case nothing
            // opens.
            if (activity != null) {
                activity.runOnUiThread(new OpenProductRunnable(this));
            }
        }
    }
};
