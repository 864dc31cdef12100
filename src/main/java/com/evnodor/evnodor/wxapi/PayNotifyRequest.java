package com.evnodor.evnodor.wxapi;

/**
 * Body posted to pay/ali/sync-notify; result holds the "result" extra as given. The activity is
 * transient, so Gson leaves it out of the body.
 */
public class PayNotifyRequest {
    public String result;
    final transient PayResultActivity activity;

    public PayNotifyRequest(PayResultActivity activity) {
        this.activity = activity;
    }
}
