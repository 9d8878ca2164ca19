// Stand-in for OkGo (com.lzy.okgo.request.GetRequest): GET with the params as the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection send() throws IOException {
        String q = query();
        return open(q.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + q, "GET");
    }
}
