/*
 * Turns the JSON text of an orders reply into entries of AllOrdersFragment's list. Each page is
 * merged into the shared orders and orderIds, and the loadingMore flag that the scroll listener
 * checks before asking for another page is updated. onResponse hands the text to parseOrders. On
 * the first successful load, parseOrders creates the adapter; after that it only notifies it, then
 * shows either the list or the reload layout. After a reply is parsed or an error arrives, the
 * loading view is hidden and the refresh spinner stops.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

import com.evnodor.evnodor.bean.OrdersInfo;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class AllOrdersResponseCallback extends StringCallback {

    final AllOrdersFragment fragment;

    AllOrdersResponseCallback(AllOrdersFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onResponse(boolean isFromCache, String t, okhttp3.Request request, okhttp3.Response response) {
        parseOrders(isFromCache, t, request, response);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // Transport errors show a toast and stop the spinners. parseOrders is not called on this path.
        // A next page that failed is asked for again on the next scroll.
        ToastUtils.showToast("网络请求错误");
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshing = false;
        if (fragment.page > 1) fragment.page--;
    }

    /**
     * Runs for every reply, cached or not; only json_str is read, and the other arguments are
     * ignored.
     */
    public void parseOrders(boolean isFromCache, String json_str, okhttp3.Request request, okhttp3.Response response) {

        try {
            Gson gson = new Gson();
            // If the body is null or meta is missing, dereferencing it below throws, and the catch
            // shows the same toast as a non-200 code.
            OrdersInfo ordersInfo = gson.fromJson(json_str, OrdersInfo.class);
            if (ordersInfo.code == 200) {
                if (ordersInfo.meta.orders != null && ordersInfo.meta.orders.size()>0) {
                    for (int i = 0; i<ordersInfo.meta.orders.size(); i++) {
                        // An order is added only if no listed order equals it and none shares its
                        // id, so a page returned twice adds nothing the second time.
                        if (!fragment.orders.contains(ordersInfo.meta.orders.get(i)) && !fragment.orderIds.contains(ordersInfo.meta.orders.get(i).id)) {
                            fragment.orders.add(ordersInfo.meta.orders.get(i));
                            fragment.orderIds.add(ordersInfo.meta.orders.get(i).id);
                        }
                    }
                    // A non-empty page means more may follow; the total check below can still turn
                    // paging off.
                    fragment.loadingMore = true;
                } else {
                    fragment.loadingMore = false;
                }
                // When the merged count reaches the reported total, for example total 25 with 25
                // orders held, loadingMore turns false even after a full page.
                if (ordersInfo.meta.total == fragment.orders.size()) {
                    fragment.loadingMore = false;
                }
                // initialLoad decides whether the RecyclerView still needs an adapter;
                // fragment.adapter is only used after this branch has set it.
                if (fragment.initialLoad) {
                    fragment.initialLoad = false;
                    fragment.adapter = new OrderAdapter(fragment);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                // Empty result swaps the list for the empty layout. Otherwise the handler clears
                // refreshing and refreshes.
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
                // A non-200 code keeps the current list and disables paging until the refresh
                // listener sets loadingMore again.
                ToastUtils.showToast("网络请求错误");
                fragment.loadingMore = false;
                fragment.refreshing = false;
            }
        } catch (Exception e) {
            ToastUtils.showToast("网络请求错误");
            fragment.loadingMore = false;
            fragment.refreshing = false;
        }
        // Runs after both the success and failure branches, so neither spinner stays on once a
        // reply has been handled.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
    }

}
