// Stand-in for OkGo (com.lzy.okgo.model.Response): the outcome of one HTTP request.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    /** HTTP status, or -1 when no answer came. */
    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null && code >= 200 && code < 300;
    }
}
