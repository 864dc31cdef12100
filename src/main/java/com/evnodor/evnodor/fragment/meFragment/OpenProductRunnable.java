/*
 * Runs on the UI thread after DelayedProductOpenThread's check. It starts ProductActivity with the
 * tapped product's serverData as a Serializable extra under "product".
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Intent;
import android.os.Bundle;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ProductActivity;
import com.evnodor.evnodor.bean.OfficialProduct;

class OpenProductRunnable implements Runnable {
    final DelayedProductOpenThread thread;
    OpenProductRunnable(DelayedProductOpenThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        // The product is looked up by the listener's stored position when this runs, which is
        // after the 200 ms delay.
        bundle.putSerializable("product", this.thread.owner.adapter.fragment.products.get(this.thread.owner.position).serverData);
        intent.putExtras(bundle);
        this.thread.owner.adapter.fragment.startActivity(intent);
    }
}
