/*
 * Clickable text span that opens WebActivity with a fixed title and the privacy page address. It
 * is started from SubmitProductActivity so the page opens above the order screen.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacySpan extends ClickableSpan {

    final SubmitProductActivity activity;

    PrivacySpan(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getAppContext(), WebActivity.class);
        intent.putExtra("title", "隐私声明");
        intent.putExtra("url", "http://api.flowershop.example/2.2/privacy");
        activity.startActivity(intent);
    }
}
