/*
 * Turns the server's WeChat payment reply into a PayReq and sends it through an IWXAPI instance.
 * The seven fields of meta.pay_data are copied one to one onto the request. Only a code of 200
 * sends it; other codes show a failure toast.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class PayWechatResponseCallback extends StringCallback
{
    final PayActivity activity;

    PayWechatResponseCallback(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response)
    {
        try
        {
            JSONObject responseJson = new JSONObject(s);
            // The cast requires code to be a JSON integer; a string or a missing key throws, and
            // the catch handles both.
            int code = (Integer) responseJson.get("code");
            JSONObject metaJson = responseJson.getJSONObject("meta");
            JSONObject payDataJson = metaJson.getJSONObject("pay_data");
            String timeStamp = payDataJson.getString("timestamp");
            String sign = payDataJson.getString("sign");
            String packageValue = payDataJson.getString("package");
            String partner_id = payDataJson.getString("partnerid");
            String app_id = payDataJson.getString("appid");
            String prepay_id = payDataJson.getString("prepayid");
            String nonce_str = payDataJson.getString("noncestr");
            // Every pay_data field is read before this check. A failure reply that lacks pay_data,
            // or any of the seven keys, therefore ends in the catch and shows no toast.
            if (code == 200)
            {
                com.tencent.mm.opensdk.openapi.IWXAPI wxapi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                // wxLayout is disabled only for the duration of the sendReq call and is enabled
                // again right after, on the same thread.
                activity.wxLayout.setEnabled(false);
                com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
                // The request's fields come straight from the reply: appid, partnerid, prepayid,
                // noncestr, timestamp, package and sign map to the matching PayReq fields.
                req.appId = app_id;
                req.partnerId = partner_id;
                req.prepayId = prepay_id;
                req.nonceStr = nonce_str;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = sign;
                wxapi.sendReq(req);
                activity.wxLayout.setEnabled(true);
            }
            else
            {
                ToastUtils.showToast("订单请求微信支付出现问题");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
