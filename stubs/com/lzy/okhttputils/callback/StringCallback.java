// Stand-in for okhttputils' StringCallback (com.lzy.okhttputils.callback). Both methods run on
// the main thread. onResponse gets the body text (response is null for a cached copy); onError
// gets an HTTP error status (response set, e null) or a failure (e set).
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onResponse(boolean isFromCache, String s, Request request, Response response);

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }
}
