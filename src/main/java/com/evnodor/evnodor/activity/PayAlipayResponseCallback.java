/*
 * Handles the server's Alipay order reply. On code 200 it passes meta.pay_data as the order string
 * to startAlipayThread; any other code shows a failure toast.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class PayAlipayResponseCallback extends StringCallback
{
    final PayActivity activity;

    PayAlipayResponseCallback(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response)
    {
        try
        {
            JSONObject responseJson = new JSONObject(s);
            // The cast needs code to be a JSON integer. A string value throws ClassCastException
            // and a missing key throws JSONException; the catch takes both.
            int code = (Integer) responseJson.get("code");
            JSONObject metaJson = responseJson.getJSONObject("meta");
            // pay_data is read before code is checked, so a reply without meta or pay_data ends in
            // the catch with no toast, whatever its code.
            String orderInfo = (String)metaJson.get("pay_data");

            if (code == 200)
            {
                activity.startAlipayThread(orderInfo);
            }
            else
            {
                ToastUtils.showToast("订单请求支付宝支付出现问题");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
