package com.evnodor.evnodor.activity;

/**
 * Waits 200 ms off the UI thread, then opens the campaign product on the UI thread unless a
 * further click came in meanwhile.
 */
class ProductOpenThread2 extends Thread {
    final ProductClickListener2 clickListener;
    final long taskId;

    ProductOpenThread2(ProductClickListener2 clickListener, long taskId) {
        this.clickListener = clickListener;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try {
            // Same 200 ms double-tap window as ProductClickListener2.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (clickListener.adapter.activity.loadCount == taskId) {
            clickListener.adapter.activity.runOnUiThread(new ProductOpenRunnable3(this));
        }
    }
}
