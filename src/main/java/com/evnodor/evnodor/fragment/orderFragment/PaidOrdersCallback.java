/*
 * Handles the paid-orders response for PaidFragment. A parsed body with code 200 appends each new
 * order, updates loadingMore, installs the adapter on the first load or refreshes it later, and
 * switches between the list and the reload layout by whether any orders are loaded. Any other
 * code, a parse error or a failed request shows an error toast and clears refreshing; both paths
 * hide the loading view and stop the swipe spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

import com.evnodor.evnodor.bean.OrderPaidInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

class PaidOrdersCallback extends StringCallback {

    final PaidFragment fragment;

    PaidOrdersCallback(PaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        try {
            // Any exception from here on, such as malformed JSON or a missing meta object, lands
            // in the catch below.
            OrderPaidInfo contentInfo = new Gson().fromJson(s, OrderPaidInfo.class);
            if (contentInfo.code == 200) {
                if (contentInfo.meta.orders != null && contentInfo.meta.orders.size() > 0) {
                    for (int i = 0; i < contentInfo.meta.orders.size(); i++) {
                        // An order is skipped if an equal one is already listed or its id is
                        // already recorded, so a page fetched twice adds nothing.
                        if (!fragment.orders.contains(contentInfo.meta.orders.get(i)) && !fragment.orderIds.contains(contentInfo.meta.orders.get(i).id)) {
                            fragment.orders.add(contentInfo.meta.orders.get(i));
                            fragment.orderIds.add(contentInfo.meta.orders.get(i).id);
                        }
                    }
                    fragment.loadingMore = true;
                } else {
                    fragment.loadingMore = false;
                }
                // Reaching the server's total ends paging, e.g. total 25 after pages of 10, 10 and
                // 5 leaves 25 orders and clears loadingMore.
                if (contentInfo.meta.total == fragment.orders.size()) {
                    fragment.loadingMore = false;
                }
                // initialLoad marks that no adapter is attached yet, so the first successful
                // response creates it; later ones only notify it.
                if (fragment.initialLoad) {
                    fragment.initialLoad = false;
                    fragment.adapter = new PaidOrderAdapter(fragment);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                if (fragment.orders.size() == 0) {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.reloadLayout.setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.reloadLayout.setVisibility(View.GONE);
                    fragment.handler.sendEmptyMessage(1);
                }
            } else {
                ToastUtils.showToast("网络请求错误");
                fragment.refreshing = false;
            }
        } catch (Exception e) {
            ToastUtils.showToast("网络请求错误");
            fragment.refreshing = false;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A next page that failed is asked for again on the next scroll.
        ToastUtils.showToast("网络请求错误");
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshing = false;
        if (fragment.page > 1) fragment.page--;
    }
}
