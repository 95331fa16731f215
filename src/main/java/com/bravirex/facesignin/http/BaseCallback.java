/*
 * Base for OkHttpUtils callbacks that supplies empty onError and onResponse, so subclasses
 * override only what they need.
 */
package com.bravirex.facesignin.http;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public abstract class BaseCallback<T> extends Callback<T> {
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(T response, int id) {

    }
}
