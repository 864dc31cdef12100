/*
 * Opens ProductActivity for a tapped product after the click delay has passed. It runs on the UI
 * thread and puts the serverData of the product at the listener's position into the intent under
 * the key "product", which requires serverData to be Serializable.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.content.Intent;
import android.os.Bundle;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.ProductActivity;

// 打开产品异步任务
class OpenProductRunnable implements Runnable {
    final ClickDelayThread thread;

    OpenProductRunnable(ClickDelayThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // 进入产品详情页
        Intent productIntent = new Intent(MyApplication.getAppContext(), ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", thread.clickListener.adapter.fragment.products.get(thread.clickListener.position).serverData);
        productIntent.putExtras(bundle);
        thread.clickListener.adapter.fragment.startActivity(productIntent);
    }
}
