/*
 * Handles the server reply to an order delete from Order2DetailsAllActivity. The body is parsed as
 * JSON; a code of 200 queues DeleteOrderAllSuccessRunnable on the UI thread, and any other outcome
 * only shows a toast.
 */
package com.evnodor.evnodor.activity;

import okhttp3.Request;
import okhttp3.Response;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class DeleteOrderAllCallback extends StringCallback {
    final Order2DetailsAllActivity activity;

    DeleteOrderAllCallback(Order2DetailsAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean b, String s, Request request, Response response) {
        try {
            JSONObject json = new JSONObject(s);
            // getInt throws if code is missing or not numeric, which lands in the catch and shows
            // the exception toast.
            int code = json.getInt("code");
            if (code == 200) {
                // 删除成功 更新UI
                activity.runOnUiThread(new DeleteOrderAllSuccessRunnable(this));
            } else {
                // 删除失败
                ToastUtils.showToast("删除订单失败");
            }
        } catch (Exception e) {
            // 删除异常
            ToastUtils.showToast("删除订单异常");
        }
    }
}
