// Stand-in for okhttputils' GetRequest (com.lzy.okhttputils.request): GET, params in the query.
package com.lzy.okhttputils.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected RequestBody body() {
        return null;
    }
}
