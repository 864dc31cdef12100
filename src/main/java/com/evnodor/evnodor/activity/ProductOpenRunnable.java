/*
 * Starts the product detail screen for the product held by the click listener behind the given
 * task, passed as a serializable extra under the key product.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;

class ProductOpenRunnable implements Runnable {
    ProductOpenRunnable(ProductOpenTask task) {
        super();
        this.task = task;
    }

    final ProductOpenTask task;

    @Override
    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", task.listener.data);
        intent.putExtras(bundle);
        task.listener.adapter.activity.startActivity(intent);
    }
}
