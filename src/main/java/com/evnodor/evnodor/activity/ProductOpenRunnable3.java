/*
 * Starts ProductActivity with the tapped product placed as a serializable "product" extra. It
 * reaches both the product and the launching activity through the ProductOpenThread2 it was given
 * and that thread's click listener.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;

class ProductOpenRunnable3 implements Runnable {

    final ProductOpenThread2 thread;

    ProductOpenRunnable3(ProductOpenThread2 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", thread.clickListener.product);
        intent.putExtras(bundle);
        thread.clickListener.adapter.activity.startActivity(intent);
    }
}
