/*
 * Parses each UnpaidFragment orders reply and merges the page into the fragment's orders and
 * orderIds, updating hasMore for the scroll listener and footer. The first successful reply
 * creates and attaches the adapter; later replies notify it. A non-empty list then sends handler
 * message 1 to RefreshHandler, which clears loading, while failures clear loading directly. After
 * either a parse or an error, the loading indicator is hidden and the spinner stops.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

import com.evnodor.evnodor.bean.OrderPaidInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class UnpaidResponseCallback extends StringCallback {

    final UnpaidFragment fragment;

    UnpaidResponseCallback(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onResponse(boolean isFromCache, String t, okhttp3.Request request, okhttp3.Response response) {
        parseOrders(isFromCache, t, request, response);
    }

    /**
     * Only json_str is parsed; the cache flag, request and response are not read.
     */
    public void parseOrders(boolean isFromCache, String json_str, okhttp3.Request request, okhttp3.Response response) {

        try {
            Gson gson = new Gson();
            OrderPaidInfo orderPaidInfo = gson.fromJson(json_str, OrderPaidInfo.class);
            if (orderPaidInfo.code == 200) {
                if (orderPaidInfo.meta.orders != null && orderPaidInfo.meta.orders.size()>0) {
                    for (int i=0; i<orderPaidInfo.meta.orders.size(); i++) {
                        // An order is kept out if an equal order object or a matching id is
                        // already present, so overlapping pages add nothing twice.
                        if (!fragment.orders.contains(orderPaidInfo.meta.orders.get(i)) && !fragment.orderIds.contains(orderPaidInfo.meta.orders.get(i).id)) {
                            fragment.orders.add(orderPaidInfo.meta.orders.get(i));
                            fragment.orderIds.add(orderPaidInfo.meta.orders.get(i).id);
                        }
                    }
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                }
                // hasMore also ends when the merged count reaches the reported total, for example
                // total 12 with 12 orders held, even if the last page was full.
                if (orderPaidInfo.meta.total == fragment.orders.size()) {
                    fragment.hasMore = false;
                }
                if (fragment.firstLoad) {
                    fragment.firstLoad = false;
                    fragment.adapter = new UnpaidOrderAdapter(fragment);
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
                // A non-200 code keeps the current list and hasMore; only loading is cleared.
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
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A next page that failed is asked for again on the next scroll.
        ToastUtils.showToast("网络请求错误");
        fragment.loadingIndicator.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
        // Undoing the scroll listener's increment keeps page at the last page that loaded, so a
        // failed page 3 leaves page at 2.
        if (fragment.page > 1) fragment.page--;
    }
}
