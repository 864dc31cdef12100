/*
 * Handles the processing-orders response for ProcessFragment. A parsed body with code 200 appends
 * each new order, updates hasMore, installs the adapter on the first load or refreshes it later,
 * and shows either the list or the empty layout. A non-200 code or parse error shows an error
 * toast and clears loading, and onError does the same; every path hides the loading indicator and
 * stops the swipe spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

import com.evnodor.evnodor.bean.OrderProcessingInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class ProcessOrdersCallback extends StringCallback {

    final ProcessFragment fragment;

    ProcessOrdersCallback(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        try {
            // Malformed JSON or a missing meta object throws from here on and lands in the catch
            // below.
            OrderProcessingInfo contentInfo = new Gson().fromJson(s, OrderProcessingInfo.class);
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
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                }
                // Reaching the server's total ends paging, e.g. total 12 after pages of 10 and 2
                // leaves 12 orders and sets hasMore false, so the scroll listener stops loading.
                if (contentInfo.meta.total == fragment.orders.size()) {
                    fragment.hasMore = false;
                }
                // firstLoad marks that no adapter is attached yet, so the first successful
                // response creates it; later ones only notify it.
                if (fragment.firstLoad) {
                    fragment.firstLoad = false;
                    fragment.adapter = new ProcessOrderAdapter(fragment);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                if (fragment.orders.size() == 0) {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.handler.sendEmptyMessage(1);
                }
            } else {
                ToastUtils.showToast("网络请求错误");
                fragment.loading = false;
            }
        } catch (Exception e) {
            ToastUtils.showToast("网络请求错误");
            fragment.loading = false;
        }
        fragment.loadingIndicator.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A next page that failed is asked for again on the next scroll.
        ToastUtils.showToast("网络请求错误");
        fragment.loadingIndicator.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
        if (fragment.page > 1) fragment.page--;
    }
}
