/*
 * Runs on the UI thread after a confirmed single list click. It starts ProductActivity from the
 * fragment with the product's serverData as a serializable extra named "product". The listener's
 * position is looked up in the list when this runs.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.content.Intent;
import android.os.Bundle;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ProductActivity;

class OpenProductRunnable2 implements Runnable {

    final ClickDelayThread2 thread;

    OpenProductRunnable2(ClickDelayThread2 thread) {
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
