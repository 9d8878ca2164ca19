// Stand-in for OkGo (com.lzy.okgo.callback.Callback): receives the result of an asynchronous request on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Turns the response text into the callback's type (runs on the request's thread). */
    T convertResponse(String body) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
