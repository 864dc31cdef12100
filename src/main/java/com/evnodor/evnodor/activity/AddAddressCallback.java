/*
 * Handles the server's reply to an add-address request. A code of 200 reads the addressee id and
 * both ID-card image values from "meta". It saves them on a background thread and closes the
 * activity with result 21. Any other code, or any parse failure, shows a failure toast and hides
 * the progress view.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;

import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.storage.AddressDao;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

class AddAddressCallback extends StringCallback {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override
    public void onResponse(boolean z, String obj, okhttp3.Request request, okhttp3.Response response) {
        handleAddResult(z, obj, request, response);
    }

    public void handleAddResult(boolean z, String str, okhttp3.Request request, okhttp3.Response response) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The cast needs "code" to be a JSON integer. A string such as "200" throws
            // ClassCastException, and the catch block treats that as a failure.
            if (((Integer) jSONObject.get("code")).intValue() == 200) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("meta");
                String str2 = (String) jSONObject2.get("addressee_id");
                String str3 = (String) jSONObject2.get("id_card_front_image");
                String str4 = (String) jSONObject2.get("id_card_back_image");
                // The store is set on the activity before the save thread starts. The thread gets
                // this callback together with the three values read above.
                activity.addressStore = new AddressDao();
                new AddressSaveThread(this, str2, str3, str4).start();
                ToastUtils.showToast("添加收货地址成功");
                Intent intent = activity.getIntent();
                // The activity returns its own launch intent with result 21 and finishes at once,
                // without waiting for the save thread.
                activity.setResult(21, intent);
                activity.finish();
                return;
            }
            ToastUtils.showToast("添加收货地址失败");
            // 8 is View.GONE, so the progress view disappears and the activity stays open.
            activity.progressView.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("添加收货地址失败");
            activity.progressView.setVisibility(8);
        }
    }
}
