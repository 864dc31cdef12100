/*
 * Receives the answer to a FinishFragment page request and folds it into the fragment's shared
 * state. parseResponse turns the JSON into OrderProcessingInfo, appends orders not yet held, sets
 * loadingMore, creates the adapter on the first load or notifies it later, and switches between
 * the list and the reload layout. Clearing refreshing on success goes through fragment.handler;
 * failures clear it directly, and onError also steps page back. Every path of parseResponse ends
 * by hiding the loading view and stopping the spinner.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

import com.evnodor.evnodor.bean.OrderProcessingInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class FinishOrdersCallback extends StringCallback {

    final FinishFragment fragment;

    FinishOrdersCallback(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        parseResponse(isFromCache, s, request, response);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A next page that failed is asked for again on the next scroll.
        ToastUtils.showToast("网络请求错误");
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshing = false;
        if (fragment.page > 1) fragment.page--;
    }

    /**
     * Also called directly by onResponse, for both cached and network answers alike.
     */
    public void parseResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            Gson gson = new Gson();
            OrderProcessingInfo orderProcessingInfo = gson.fromJson(s, OrderProcessingInfo.class);

            // Any other code counts as a failure: the lists and flags stay as they were and only
            // refreshing is cleared.
            if (orderProcessingInfo.code == 200) {
                if (orderProcessingInfo.meta.orders == null || orderProcessingInfo.meta.orders.size() <= 0) {
                    fragment.loadingMore = false;
                } else {
                    for (int i = 0; i < orderProcessingInfo.meta.orders.size(); i++) {
                        // An order is skipped if it is already in the list or its id is already in
                        // orderIds, so a page overlapping an earlier one adds nothing twice.
                        if (!fragment.orders.contains(orderProcessingInfo.meta.orders.get(i)) && !fragment.orderIds.contains(orderProcessingInfo.meta.orders.get(i).id)) {
                            fragment.orders.add(orderProcessingInfo.meta.orders.get(i));
                            fragment.orderIds.add(orderProcessingInfo.meta.orders.get(i).id);
                        }
                    }
                    fragment.loadingMore = true;
                }
                // Example: with total 45 and pages of 20, the list holds 20, then 40, then 45
                // orders, and at 45 loadingMore turns false. If duplicates were skipped, the size can
                // stay below total, and loadingMore then ends only on an empty page.
                if (orderProcessingInfo.meta.total == fragment.orders.size()) {
                    fragment.loadingMore = false;
                }
                // The adapter is built once, when initialLoad is set or the list has none; after
                // that only a notify is needed, which keeps the scroll position.
                if (fragment.initialLoad || fragment.recyclerView.getAdapter() == null) {
                    fragment.initialLoad = false;
                    fragment.adapter = new FinishAdapter(fragment);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                // An empty result hides the list and shows the reload layout instead.
                if (fragment.orders.size() == 0) {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.reloadLayout.setVisibility(View.VISIBLE);
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.reloadLayout.setVisibility(View.GONE);
                    // The message value is not read; the handler clears refreshing, notifies the
                    // adapter and stops the spinner.
                    fragment.handler.sendEmptyMessage(1);
                }
            } else {
                ToastUtils.showToast("网络请求错误");
                fragment.refreshing = false;
            }
        } catch (Exception e) {
            // Reached on malformed JSON and also on a null object or missing meta while reading
            // fields; the list keeps what it had.
            ToastUtils.showToast("网络请求错误");
            fragment.refreshing = false;
        }

        // Runs after success and failure alike, so the spinner never stays on after an answer.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }
}
