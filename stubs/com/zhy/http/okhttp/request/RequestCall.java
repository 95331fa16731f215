// Stand-in for okhttputils' RequestCall: builds the okhttp3 Request and sends it asynchronously
// through OkHttpUtils' client. Order: onBefore on the caller's thread, parseNetworkResponse on
// okhttp's worker thread, then exactly one of onResponse / onError posted to the main looper.
// Any failure (building the request, network, non-2xx status, parsing) ends in onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /**
     * Every callback gets id 0; okhttputils instead passes the id set with the request builder's
     * id(), which defaults to 0.
     */
    private static final int ID = 0;
    private final Callable<Request> requestFactory;

    public RequestCall(Callable<Request> requestFactory) {
        this.requestFactory = requestFactory;
    }

    public void execute(Callback<?> callback) {
        run(callback);
    }

    private <T> void run(final Callback<T> cb) {
        final Request request;
        try {
            request = requestFactory.call();
        } catch (Exception e) {
            // A request that cannot be built fails here, at execute time, and ends in onError; in
            // okhttputils a null url already throws from build().
            postError(cb, null, e);
            return;
        }
        try {
            if (cb != null) cb.onBefore(request, ID);
        } catch (Exception e) {
            postError(cb, null, e);
            return;
        }
        final Call call;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(request);
        } catch (Exception e) {
            postError(cb, null, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(cb, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    final T result = cb == null ? null : cb.parseNetworkResponse(response, ID);
                    // okhttputils follows onResponse or onError with onAfter on the main thread;
                    // this stub has no such call.
                    post(() -> {
                        if (cb != null) cb.onResponse(result, ID);
                    });
                } catch (Exception e) {
                    postError(cb, c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private static void postError(final Callback<?> cb, final Call call, final Exception e) {
        post(() -> {
            if (cb != null) cb.onError(call, e, ID);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
