package com.evnodor.evnodor.wxapi;

/**
 * Body posted to pay/ali/sync-notify; result holds the "result" extra as given.
 */
public class PayNotifyRequest {
    public String result;
    final PayResultActivity activity;

    public PayNotifyRequest(PayResultActivity activity) {
        this.activity = activity;
    }
}
