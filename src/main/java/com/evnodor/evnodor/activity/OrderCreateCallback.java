/*
 * Handles the order-creation response. On code 200 it reads the order fields from meta, logs an
 * analytics event, opens PayActivity, posts OrderCreatedEvent from a new thread, reloads the
 * shopping cart and finishes the submit screen. PayActivity receives the trade number, subject,
 * detail, the activity's total price and its non-local-items flag. On 400 or 422 it shows the
 * server's error text. Any other code or any exception shows a generic failure toast. Every
 * failure path makes the place-order view clickable again so the order can be resubmitted.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.helper.ShoppingCartLoader;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class OrderCreateCallback extends StringCallback {

    final SubmitProductActivity activity;

    OrderCreateCallback(SubmitProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String response, okhttp3.Request request, okhttp3.Response response2) {
        parseOrderResponse(isFromCache, response, request, response2);
    }

    public void parseOrderResponse(boolean isFromCache, String response, okhttp3.Request request, okhttp3.Response response2) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If code is not an integer, the cast throws and the catch reports a generic failure.
            int statusCode = (Integer) jsonObject.get("code");

            if (statusCode == 200) {
                JSONObject metaObject = jsonObject.getJSONObject("meta");
                // Each cast expects a JSON string. A missing or non-string field throws before
                // PayActivity is started, so the attempt is reported as failed.
                String outTradeNo = (String) metaObject.get("out_trade_no");
                String subject = (String) metaObject.get("subject");
                String id = (String) metaObject.get("id");
                String detail = (String) metaObject.get("detail");
                AVAnalytics.onEvent(MyApplication.getAppContext(), "创建订单", outTradeNo + "_" + subject);

                Intent intent = new Intent(MyApplication.getAppContext(), PayActivity.class);
                intent.putExtra("out_trade_no", outTradeNo);
                intent.putExtra("subject", subject);
                intent.putExtra("total_price", activity.totalPrice);
                intent.putExtra("detail", detail);
                intent.putExtra("need_person_number", activity.hasNonLocalItems);
                activity.startActivity(intent);

                // The event is posted from a separate thread; subscribers handle it on whatever
                // thread they are registered for.
                OrderEventThread eventThread = new OrderEventThread(this);
                eventThread.start();
                ShoppingCartLoader.loadShoppingCart(activity);
                // The place-order view is not re-enabled on this path because the screen is
                // closed.
                activity.finish();
            } else if (statusCode == 400 || statusCode == 422) {
                ToastUtils.showToast((String) jsonObject.get("error"));
                activity.placeOrderView.setClickable(true);
            } else {
                ToastUtils.showToast("提交订单失败");
                activity.placeOrderView.setClickable(true);
            }
        } catch (Exception ex) {
            ToastUtils.showToast("提交订单失败");
            activity.placeOrderView.setClickable(true);
        }
    }

}
