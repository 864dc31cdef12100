/*
 * Handles the delete-order reply for OrderDetailsActivity. On JSON code 200 it posts
 * OrderDetailsDeleteSuccessRunnable to the UI thread.
 */
package com.evnodor.evnodor.activity;

import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailsDeleteCallback extends StringCallback
{
    final OrderDetailsActivity activity;

    OrderDetailsDeleteCallback(OrderDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response)
    {
        try
        {
            JSONObject responseJson = new JSONObject(s);
            int code = responseJson.getInt("code");
            // Any other code does nothing here: no toast is shown and the activity stays open.
            if (code == 200)
            {
                activity.runOnUiThread(new OrderDetailsDeleteSuccessRunnable(this));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
