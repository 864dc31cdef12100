/*
 * Clickable text span that logs a return-policy analytics event and opens WebActivity with the
 * return-policy page.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;

class ReturnPolicySpan extends ClickableSpan {

    final SubmitProductActivity activity;

    ReturnPolicySpan(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "退换货政策");
        Intent intent = new Intent(MyApplication.getAppContext(), WebActivity.class);
        intent.putExtra("title", "退换货政策");
        intent.putExtra("url", "http://api.flowershop.example/2.2/return-policy");
        activity.startActivity(intent);
        // After launching the page, the clicked view's background is reset to transparent.
        v.setBackgroundColor(Color.TRANSPARENT);
    }
}
