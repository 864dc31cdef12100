/*
 * Handles the server's reply to a cart deletion sent by DeleteClickListener. The body is parsed as
 * a PriceInfo. Only when its code is 200 and the local database delete also succeeded does it show
 * a success toast, post a CartChangedEvent on the default EventBus and refresh the adapter.
 */
package com.evnodor.evnodor.adapter;

import okhttp3.Request;
import okhttp3.Response;

import com.evnodor.evnodor.bean.PriceInfo;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import de.greenrobot.event.EventBus;

class DeleteCallback2 extends StringCallback {
    final DeleteClickListener listener;
    final boolean removed;


    DeleteCallback2(DeleteClickListener listener, boolean removed) {
        this.listener = listener;
        this.removed = removed;
    }


    @Override
    public void onResponse(boolean b, String s, Request request, Response response) {
        PriceInfo priceInfo = new Gson().fromJson(s, PriceInfo.class);
        if (priceInfo.code == 200 && removed) {
            ToastUtils.showToast("删除成功");
            EventBus.getDefault().post(new CartChangedEvent());
            listener.cartAdapter.notifyDataSetChanged();
        }
    }
}
