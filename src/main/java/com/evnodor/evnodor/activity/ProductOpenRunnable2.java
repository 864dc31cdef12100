/*
 * Opens the product detail screen on the UI thread. The search result at the thread's position is
 * passed as the serializable "product" extra, and it is started only after ProductOpenThread has
 * found no newer tap.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

class ProductOpenRunnable2 implements Runnable {
    final ProductOpenThread thread;

    ProductOpenRunnable2(ProductOpenThread productOpenThread) {
        this.thread = productOpenThread;
    }

    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", (Serializable) this.thread.adapter.activity.results.get(this.thread.position));
        intent.putExtras(bundle);
        this.thread.adapter.activity.startActivity(intent);
    }
}
