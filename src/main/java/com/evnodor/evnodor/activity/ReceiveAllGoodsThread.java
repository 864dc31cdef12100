/*
 * Runs the confirm-receipt HTTP request for Order2DetailsAllActivity synchronously on a background
 * thread, recording the status and body in the shared ReceiveAllResultHolder. Each outcome queues
 * a matching runnable on the UI thread. Success toasts and finishes the screen with RESULT_OK. A
 * non-200 JSON code, unparseable JSON, a non-2xx HTTP status or an IOException each show a failure
 * toast.
 */
package com.evnodor.evnodor.activity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class ReceiveAllGoodsThread extends Thread {
    final Order2DetailsAllActivity activity;
    final OkHttpClient call;
    final Request request;
    final ReceiveAllResultHolder holder;

    ReceiveAllGoodsThread(Order2DetailsAllActivity activity, OkHttpClient call, Request request, ReceiveAllResultHolder holder) {
        this.activity = activity;
        this.call = call;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // execute() blocks until the response arrives, which is why the call sits inside this
            // thread's run().
            Response response = call.newCall(request).execute();
            // The status is recorded before the success check, so the holder gets a code even for
            // error responses.
            holder.code = response.code();
            ResponseBody body = response.body();
            if (response.isSuccessful()) {
                // string() reads and closes the body, so it is read once here and kept in the
                // holder for parsing.
                holder.body = body.string();
                try {
                    JSONObject data = new JSONObject(holder.body);
                    int code = data.getInt("code");
                    // An HTTP 2xx reply still counts as rejected unless its JSON code field is
                    // 200.
                    if (code == 200) {
                        // 请求成功 并更新UI
                        activity.runOnUiThread(new ReceiveAllSuccessRunnable(this));
                    } else {
                        // 请求失败
                        activity.runOnUiThread(new ReceiveAllRejectedRunnable(this));
                    }
                } catch (JSONException e) {
                    // 解析异常
                    activity.runOnUiThread(new ReceiveAllParseErrorRunnable(this));
                }
            } else {
                // 获取失败 网络异常
                activity.runOnUiThread(new ReceiveAllNetworkErrorRunnable(this));
                holder.body = "网络请求失败";
                // The body was never read on this path, so it is closed explicitly.
                response.body().close();
            }
        } catch (IOException e) {
            activity.runOnUiThread(new ReceiveAllIoErrorRunnable(this));
            e.printStackTrace();
        }
    }
}
