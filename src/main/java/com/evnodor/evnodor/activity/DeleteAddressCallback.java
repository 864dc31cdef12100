/*
 * Handles the server reply to deleting one address. When the JSON code is 200, a toast confirms it
 * and the address id is dropped from the activity's local store. Any other code, or a body that
 * fails to parse, leaves everything as it was.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.ToastUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

class DeleteAddressCallback extends StringCallback {
    final AddressManagerActivity activity;
    final String addressId;

    DeleteAddressCallback(AddressManagerActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        handleDeleteResponse(isFromCache, s, request, response);
    }

    public void handleDeleteResponse(boolean isFromCache,
                                     String s, Request request, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The cast needs code to be a JSON integer; any other type throws and falls into the
            // catch.
            int code = (int) jsonObject.get("code");

            if (code == 200) {
                ToastUtils.showToast("删除成功");
                activity.addressStore.deleteAddress(addressId);
            }
        } catch (Exception e) {
        }
    }
}
