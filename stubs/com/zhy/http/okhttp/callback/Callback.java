// Stand-in for okhttputils' Callback: the hooks RequestCall drives. Keep the member set to exactly
// these four: the app's anonymous subclasses call their outer methods unqualified.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Called on the caller's thread with the real request, before it is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called on the network worker thread with the unconsumed response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread when anything failed. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread with the parsed result. */
    public abstract void onResponse(T response, int id);
}
