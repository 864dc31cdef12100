/*
 * Handles the search response for the brand screen: the JSON is parsed with Gson, any returned
 * search id is stored for later pages, the results are appended to the activity's product list and
 * isFirstLoad is set to tell whether more pages follow. It then messages the UI handler; a non-200
 * code, a parse failure or an empty first page end at the loading view instead.
 */
package com.evnodor.evnodor.activity;

import android.os.Message;
import android.text.TextUtils;

import com.evnodor.evnodor.bean.SearchGetInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

class BrandSearchCallback extends StringCallback {
    BrandSearchCallback(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        parseResponse(isFromCache, s, request, response);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        // A network failure only shows a toast; the list and the loading state are left as they
        // were.
        super.onError(isFromCache, call, response, e);
        ToastUtils.showToast("网络出错啦");
    }

    public void parseResponse(boolean isFromCache, String pJsonData, okhttp3.Request request, okhttp3.Response response) {
        try {
            SearchGetInfo jsonData = new Gson().fromJson(pJsonData, SearchGetInfo.class);
            if (jsonData.code == 200) {
                // An empty id does not overwrite the one stored from an earlier page, so later
                // pages keep using it.
                if (!TextUtils.isEmpty(jsonData.meta.result.sid)) {
                    activity.searchInfo.setSid(jsonData.meta.result.sid);
                }
                ArrayList<ServerData> args = jsonData.meta.result.results;
                // No results with an empty list stops at the loading view without messaging the
                // handler; no results after earlier pages falls through and only clears the flag.
                if (args == null || args.size() == 0) {
                    if (activity.products.size() == 0) {
                        activity.isFirstLoad = false;
                        activity.showLoading();
                        return;
                    }
                }
                if (args != null && args.size() > 0) {
                    activity.isFirstLoad = true;
                    int results = 0;
                    while (results < args.size()) {
                        ServerData product = args.get(results);
                        activity.products.add(product);
                        ++results;
                    }
                    // Equal counts mean every hit is loaded; with 45 hits, pages at offsets 0, 20
                    // and 40 bring the list to 45 and the flag goes false.
                    if (activity.products.size() == jsonData.meta.result.hits) {
                        activity.isFirstLoad = false;
                    }
                } else {
                    activity.isFirstLoad = false;
                }
                Message.obtain();
                activity.uiHandler.sendEmptyMessage(activity.page);
                return;
            }
            ToastUtils.showToast("网络请求错误");
            activity.showLoading();
        } catch (Exception exception) {
            activity.showLoading();
        }
    }

}
