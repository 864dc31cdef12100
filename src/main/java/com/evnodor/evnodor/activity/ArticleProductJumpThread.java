/*
 * Delayed single-tap action for a product image in an article. After sleeping 200 ms it compares
 * the activity's tap counter with the value captured at the tap. Only if they are equal, meaning
 * no other tap followed, does it log an analytics event and open ProductActivity with the product
 * id.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;

import com.avos.avoscloud.AVAnalytics;

class ArticleProductJumpThread extends Thread {
    final ArticleJsInterface jsInterface;
    final long clickTime;
    final String productId;

    ArticleProductJumpThread(ArticleJsInterface jsInterface, long clickTime, String productId) {
        this.jsInterface = jsInterface;
        this.clickTime = clickTime;
        this.productId = productId;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the exception is printed and the counter check below
            // still runs.
            Thread.sleep(200);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // 期间没有再次点击才跳转
        if (jsInterface.activity.scrollTop == clickTime) {
            AVAnalytics.onEvent(MyApplication.getAppContext(), "文章跳转单品", jsInterface.activity.articleInfo.objectId + "_" + jsInterface.activity.articleInfo.title + ",单品id:" + productId);
            Intent i = new Intent(MyApplication.getAppContext(), ProductActivity.class);

            i.putExtra("type", "onlyId");
            i.putExtra("objectId", productId);

            jsInterface.activity.startActivity(i);
        }
    }
}
