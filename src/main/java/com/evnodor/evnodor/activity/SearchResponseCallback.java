/*
 * Handles the server's reply to one search page request. The JSON body is parsed into
 * SearchGetInfo. On code 200 the returned sid is kept for later pages, and results whose ids are
 * not yet in keywords are appended. canLoadMore and isLoading are updated, and the activity's
 * handler is signalled to redraw. isSearching is cleared after every handled response and on
 * error, which lets the next refresh run.
 */
package com.evnodor.evnodor.activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evnodor.evnodor.bean.SearchGetInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

class SearchResponseCallback extends StringCallback {
    final SearchResultActivity activity;
    final int pageIndex;

    SearchResponseCallback(SearchResultActivity searchResultActivity, int i) {
        this.activity = searchResultActivity;
        this.pageIndex = i;
    }

    public void onResponse(boolean z, String str, Request request, Response response) {
        handleResponse(z, str, request, response);
    }

    public void onError(boolean z, Call call, Response response, Exception exception) {
        super.onError(z, call, response, exception);
        this.activity.isSearching = false;
    }

    public void handleResponse(boolean cacheValid, String result, Request request, Response response) {
        try {
            SearchGetInfo searchGetInfo = new Gson().fromJson(result, SearchGetInfo.class);
            if (searchGetInfo.code == 200) {
                // An empty sid leaves the previous one in place.
                if (!TextUtils.isEmpty(searchGetInfo.meta.result.sid)) {
                    this.activity.searchInfo.setSid(searchGetInfo.meta.result.sid);
                }
                ArrayList arrayList = searchGetInfo.meta.result.results;
                // An empty page stops paging. On the first page (index 0) it also sets isLoading
                // and shows the loading view instead of the list.
                if (arrayList == null || arrayList.size() == 0) {
                    this.activity.canLoadMore = false;
                    if (this.pageIndex == 0) {
                        this.activity.isLoading = true;
                        this.activity.showLoading();
                    }
                } else {
                    this.activity.canLoadMore = true;
                    this.activity.isLoading = false;
                    for (int i = 0; i < arrayList.size(); i++) {
                        ServerData serverData = (ServerData) arrayList.get(i);
                        // keywords works as a seen-id set, so an item repeated across pages is
                        // added only once.
                        if (!this.activity.keywords.contains(serverData.id)) {
                            this.activity.results.add(serverData);
                            this.activity.keywords.add(serverData.id);
                        }
                    }
                    // Paging stops once the local count equals the server's hits total, for
                    // example 40 of 40.
                    if (this.activity.results.size() == searchGetInfo.meta.result.hits) {
                        this.activity.canLoadMore = false;
                    }
                    Message.obtain();
                    this.activity.handler.sendEmptyMessage(this.activity.page);
                }
            } else {
                this.activity.showLoading();
            }
        } catch (Exception e) {
            this.activity.showLoading();
        }
        // Pauses 100 ms before clearing isSearching, so a new refresh cannot begin within that
        // time after this response.
        SystemClock.sleep(100);
        this.activity.isSearching = false;
    }
}
