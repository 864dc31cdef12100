/*
 * Performs the confirm-receipt HTTP call for Order2DetailsActivity on a background thread, storing
 * the status and body in the shared ReceiveResultHolder. The outcome picks one UI-thread runnable.
 * Success posts OrderReceivedEvent and finishes; a non-200 JSON code, a JSON parse error, a
 * non-2xx status or an IOException each toast a failure.
 */
package com.evnodor.evnodor.activity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class ReceiveGoodsThread extends Thread {
    final Order2DetailsActivity activity;
    final OkHttpClient call;
    final Request request;
    final ReceiveResultHolder result;

    ReceiveGoodsThread(Order2DetailsActivity activity, OkHttpClient call, Request request, ReceiveResultHolder result) {
        this.activity = activity;
        this.call = call;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // execute() is synchronous and blocks this thread until the server answers or an
            // IOException is thrown.
            Response response = call.newCall(request).execute();
            // The status is stored before branching, so the holder carries a code for failed
            // responses too.
            result.code = response.code();
            ResponseBody body = response.body();
            if (response.isSuccessful()) {
                // string() consumes and closes the body, so the text is kept in the holder and
                // parsed from there.
                result.body = body.string();
                try {
                    JSONObject data = new JSONObject(result.body);
                    int code = data.getInt("code");
                    // A 2xx HTTP reply is only a success when its JSON code is 200; other codes go
                    // to the rejected runnable.
                    if (code == 200) {
                        // 请求成功 并刷新UI
                        activity.runOnUiThread(new ReceiveSuccessRunnable(this));
                    } else {
                        // 请求失败
                        activity.runOnUiThread(new ReceiveRejectedRunnable(this));
                    }
                } catch (JSONException e) {
                    // 解析异常
                    activity.runOnUiThread(new ReceiveParseErrorRunnable(this));
                }
            } else {
                // 获取失败 网络异常
                result.body = "网络请求失败";
                activity.runOnUiThread(new ReceiveNetworkErrorRunnable(this));
                // The body is closed explicitly because string() was not called on this branch.
                response.body().close();
            }
        } catch (IOException e) {
            activity.runOnUiThread(new ReceiveIoErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
