/*
 * Receives the reply to the sync-notify post that PayResultActivity makes on success. It parses
 * the body as JSON and looks at meta only when the top-level code is 200. No view or field changes
 * either way, and any parse error is swallowed.
 */
package com.evnodor.evnodor.wxapi;

import okhttp3.Request;
import okhttp3.Response;

import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class PayResultQueryCallback extends StringCallback {
    final PayResultActivity activity;

    PayResultQueryCallback(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean z, String s, Request request, Response response) {
        parseResponse(z, s, request, response);
    }

    public void parseResponse(boolean z, String s, Request request, Response response) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getInt("code") == 200) {
                // the return code is read but not acted on
                object.getJSONObject("meta").getString("return_code").equals("SUCCESS");
            }
        } catch (Exception exception) {

        }
    }
}
