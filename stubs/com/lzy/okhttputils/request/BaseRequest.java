// Stand-in for okhttputils' BaseRequest (com.lzy.okhttputils.request): the builder methods the app
// calls and execute(), which enqueues the request on okhttp3 and posts the outcome to the main
// thread. Answers of requests with a cache mode are kept in memory under their cache key (the URL
// with its params unless cacheKey is set).
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Answers are kept in memory only, so they are lost when the process ends, whereas okhttputils
     * keeps its cache in a database.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final String url;
    private final String method;
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    protected abstract RequestBody body();

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String tagName = OkHttpUtils.getInstance().getDebugTag();
        final Request request;
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // Params go into the query string for every method, POST included, whereas okhttputils
            // sends a POST's params in its body.
            for (Map.Entry<String, String> p : params.entrySet()) {
                urlBuilder.addQueryParameter(p.getKey(), p.getValue());
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag).method(method, body());
            for (Map.Entry<String, String> h : OkHttpUtils.getInstance().getCommonHeaders().headersMap.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            request = builder.build();
        } catch (final IllegalArgumentException e) {
            main.post(() -> callback.onError(false, null, null, e));
            return;
        }
        final String key = cacheKey != null ? cacheKey : request.url().toString();
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final String cached = CACHE.get(key);
            if (cached != null) main.post(() -> callback.onResponse(true, cached, request, null));
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (tagName != null) Log.d(tagName, method + " " + request.url() + " failed: " + e);
                if (call.isCanceled()) return;
                main.post(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (tagName != null) Log.d(tagName, method + " " + request.url() + " -> " + response.code());
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(() -> callback.onError(false, call, response, null));
                    return;
                }
                final String s;
                try {
                    s = response.body().string();
                } catch (final IOException e) {
                    main.post(() -> callback.onError(false, call, response, e));
                    return;
                }
                if (cacheMode != CacheMode.DEFAULT) CACHE.put(key, s);
                main.post(() -> callback.onResponse(false, s, request, response));
            }
        });
    }
}
