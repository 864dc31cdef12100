/*
 * Handles the server's reply to a delete-order request from OrderDetailsAllActivity. A JSON code
 * of 200 posts OrderDetailsAllDeleteSuccessRunnable to the UI thread, and any other code shows a
 * failure toast.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class OrderDetailsAllDeleteCallback extends StringCallback
{
    final OrderDetailsAllActivity activity;

    OrderDetailsAllDeleteCallback(OrderDetailsAllActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response)
    {
        try
        {
            JSONObject responseJson = new JSONObject(s);
            int code = responseJson.getInt("code");
            // The success work goes through runOnUiThread so that setResult and finish run on the
            // main thread.
            if (code == 200)
            {
                activity.runOnUiThread(new OrderDetailsAllDeleteSuccessRunnable(this));
            }
            else
            {
                ToastUtils.showToast("删除订单失败");
            }
        }
        catch (Exception e)
        {
            ToastUtils.showToast("删除订单异常");
        }
    }
}
