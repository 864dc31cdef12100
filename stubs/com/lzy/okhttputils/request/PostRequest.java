// Stand-in for okhttputils' PostRequest (com.lzy.okhttputils.request): POST with a JSON body.
package com.lzy.okhttputils.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private String json = "";

    public PostRequest(String url) {
        super(url, "POST");
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected RequestBody body() {
        // Without postJson this sends an empty JSON body, not okhttputils' form of the params.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
