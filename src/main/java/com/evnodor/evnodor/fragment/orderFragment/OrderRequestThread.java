/*
 * Runs an OkHttp request synchronously off the main thread. It then posts one of several runnables
 * to the fragment's activity on the UI thread, chosen by the HTTP status, the body's code field,
 * and whether parsing or the call threw. The shared result object receives the HTTP code and the
 * body text or a failure message, and the runnables hold this thread, so they can reach that
 * result.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRequestThread extends Thread {

    final AllOrdersFragment fragment;
    final okhttp3.OkHttpClient client;
    final okhttp3.Request request;
    final IntegerStringPair result;

    OrderRequestThread(AllOrdersFragment fragment, okhttp3.OkHttpClient client, okhttp3.Request request, IntegerStringPair result)
    { this.fragment = fragment; this.client = client; this.request = request; this.result = result; }

    @Override
    public void run() {
        okhttp3.Response response = null;
        try {
            response = client.newCall(request).execute();
            // code is stored before the body is read, so it is set on every path that received a
            // response.
            result.code = response.code();
            okhttp3.ResponseBody body = response.body();
            // When response.isSuccessful() is true, the body text's "code" field picks the runnable. 200
            // means success.
            if (response.isSuccessful()) {
                // string() reads the whole body; on this path message is set before any runnable
                // is posted.
                result.message = body.string();
                try {
                    JSONObject jsonObject = new JSONObject(result.message);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        fragment.getActivity().runOnUiThread(new ReceiveSuccessRunnable2(this));
                    } else {
                        fragment.getActivity().runOnUiThread(new ReceiveFailRunnable2(this));
                    }
                } catch (JSONException e) {
                    fragment.getActivity().runOnUiThread(new ReceiveFailRunnable22(this));
                }
            } else {
                fragment.getActivity().runOnUiThread(new ReceiveFailRunnable3(this));
                result.message = "网络请求失败";
                response.body().close();
            }
        }  catch (Exception e) {
            // Exceptions from the call or from reading the body end here; getActivity returns null
            // once the fragment is detached, hence the check.
            android.app.Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ReceiveFailRunnable4(this));
            }
        }
    }
}
