/*
 * Turns the server's order-query reply into the WeChat result screen. A meta.return_code of
 * "SUCCESS" logs the payment, starts a PayEventThread to post order events and shows success.
 * "FAIL" or an unparsable reply shows the exception view. Network errors only raise a toast.
 */
package com.evnodor.evnodor.wxapi;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WxPayQueryCallback extends StringCallback {
    final WXPayEntryActivity activity;

    WxPayQueryCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean z, String s, Request request, Response response) {
       parseResponse(z, s, request, response);
    }

    @Override
    public void onError(boolean z, Call call, Response response, Exception exception) {
        // Toasts "网络出错啦" (network error) without changing the view, so the screen keeps its layout
        // defaults.
        super.onError(z, call, response, exception);
        ToastUtils.showToast("网络出错啦");
    }

    public void parseResponse(boolean z, String s, Request request, Response response) {
        try {
            // Only meta.return_code is read; a missing meta or return_code throws JSONException
            // and falls into the catch. Any other value, such as "PENDING", changes nothing.
            String return_code= new JSONObject(s).getJSONObject("meta").getString("return_code");
            if(return_code.equals("SUCCESS")){
                ToastUtils.showToast("支付成功");
                AVAnalytics.onEvent(MyApplication.getAppContext(),"支付成功",activity.outTradeNo+"_"+activity.subject);
                // The events go out on a separate thread, so their delivery is not ordered with
                // the showSuccess call below.
                new PayEventThread(this).start();
                activity.showSuccess();
            }else if(return_code.equals("FAIL")){
               ToastUtils.showToast("支付异常");
                AVAnalytics.onEvent(MyApplication.getAppContext(),"支付异常",activity.outTradeNo+"_"+activity.subject);
                activity.showException();
            }
        } catch (JSONException exception2) {
           exception2.printStackTrace();
            ToastUtils.showToast("支付异常");
            AVAnalytics.onEvent(MyApplication.getAppContext(),"支付异常",activity.outTradeNo+"_"+activity.subject);
            activity.showException();
        }
    }
}
