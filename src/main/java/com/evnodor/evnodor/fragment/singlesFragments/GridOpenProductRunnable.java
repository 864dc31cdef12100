/*
 * Runs on the UI thread after a confirmed single grid click. It starts ProductActivity from the
 * fragment, passing the product's serverData as a serializable extra under the key "product". The
 * product is looked up by the listener's position when this runs.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.content.Intent;
import android.os.Bundle;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ProductActivity;

class GridOpenProductRunnable implements Runnable {

    final GridClickDelayThread thread;

    GridOpenProductRunnable(GridClickDelayThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Intent intent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("product", thread.listener.adapter.fragment.products.get(thread.listener.position).serverData);
        intent.putExtras(data);
        thread.listener.adapter.fragment.startActivity(intent);
    }
}
