// Stand-in for okhttputils' DeleteRequest (com.lzy.okhttputils.request): DELETE, with an optional
// text body.
package com.lzy.okhttputils.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeleteRequest extends BaseRequest<DeleteRequest> {
    private String content;

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }

    public DeleteRequest content(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected RequestBody body() {
        return content == null ? null : RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
    }
}
