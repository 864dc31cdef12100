/*
 * Parses the delete-order reply for Order2DetailsActivity. Only a JSON code of 200 queues
 * DeleteOrderSuccessRunnable on the UI thread.
 */
package com.evnodor.evnodor.activity;

import okhttp3.Request;
import okhttp3.Response;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderCallback extends StringCallback {
    final Order2DetailsActivity activity;

    DeleteOrderCallback(Order2DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean b, String s, Request request, Response response) {
        try {
            JSONObject json = new JSONObject(s);
            int code = json.getInt("code");
            // Any other code gives no feedback at all, and a malformed body only prints a stack
            // trace.
            if (code == 200) {
                // 删除成功 更新UI
                activity.runOnUiThread(new DeleteOrderSuccessRunnable(this));
            }
        } catch (JSONException e) {
            // JSON解析异常
            e.printStackTrace();
        }
    }
}
