/*
 * Sends one order's receipt confirmation on a background thread with a blocking OkHttp call,
 * writes the HTTP status and body text into the shared ResultInfo, and posts one runnable to the
 * UI thread: success for an HTTP success whose JSON code is 200, and a separate failure runnable
 * for another code, unparsable JSON, a non-success status or an IOException.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.app.Activity;

import com.evnodor.evnodor.bean.OrderProcessingInfo;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveGoodsThread extends Thread {

    final ProcessFragment fragment;
    final OkHttpClient request;
    final Request callback;
    final ResultInfo result;
    /**
     * The order at the tapped position when the receipt is sent; it is the one removed on success.
     */
    final OrderProcessingInfo.Order order;

    ReceiveGoodsThread(ProcessFragment fragment, OkHttpClient request, Request callback, ResultInfo result, int orderIndex) {
        this.fragment = fragment;
        this.request = request;
        this.callback = callback;
        this.result = result;
        // The order is looked up now, on the constructing thread, and this throws
        // IndexOutOfBoundsException if orderIndex is outside the list.
        this.order = fragment.orders.get(orderIndex);
    }

    @Override
    public void run() {
        try {
            Response response = request.newCall(callback).execute();
            result.code = response.code();
            ResponseBody content = response.body();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it, so the body cannot be read again
                // afterwards.
                result.message = content.string();
                try {
                    JSONObject jsonObject = new JSONObject(result.message);
                    if (jsonObject.getInt("code") == 200) {
                        runOnUi(new ReceiveSuccessRunnable(this));
                    } else {
                        runOnUi(new ReceiveFailRunnable(this));
                    }
                } catch (JSONException e) {
                    runOnUi(new ReceiveErrorRunnable(this));
                }
            } else {
                runOnUi(new NetworkFailRunnable(this));
                result.message = "网络请求失败";
                response.body().close();
            }
        } catch (IOException e) {
            runOnUi(new ReceiveExceptionRunnable(this));
            e.printStackTrace();
        }
    }

    private void runOnUi(Runnable action) {
        // getActivity is null once the fragment is detached; the outcome is then dropped, with no
        // toast and no list change.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
