/*
 * Handles the server's reply to a cart delete request. The body is parsed as JSON into PriceInfo;
 * a code of 200 redraws the cart list through its adapter, and any other code shows a
 * deletion-failed toast.
 */
package com.evnodor.evnodor.activity;

import okhttp3.Request;
import okhttp3.Response;

import com.evnodor.evnodor.bean.PriceInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class CartDeleteCallback extends StringCallback {
    final ShoppingCartActivity activity;

    CartDeleteCallback(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onResponse(boolean z, String str, Request request, Response response) {
        handleResponse(z, str, request, response);
    }

    /**
     * A null or malformed body makes the parse or the field access throw, and the catch turns that
     * into the same failure toast.
     */
    public void handleResponse(boolean z, String str, Request request, Response response) {
        try {
            if ((new Gson().fromJson(str, PriceInfo.class)).code == 200) {
                this.activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("商品删除失败");
            }
        } catch (Exception e) {
            ToastUtils.showToast("商品删除失败");
        }
    }
}
