/*
 * Adapts XUpdate's HTTP interface to the app's OkHttpUtils client. asyncGet and asyncPost copy
 * each parameter into a query or form field as its String.valueOf text, then pass the response
 * body, read as text, to XUpdate's callback through the shared text() adapter. download writes the
 * file with a FileCallBack and reports start, one final progress and success or error.
 * cancelDownload finds the transfer among the client's running calls by its URL.
 */
package com.bravirex.facesignin.service;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The HTTP access of the update check (XUpdate), over the app's OkHttp client, so that the check
 * carries the same token and version headers as every other request.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, IUpdateHttpService.Callback callback) {
        // String.valueOf makes a null parameter value the literal text "null" rather than dropping
        // the parameter; the same holds for the form fields below.
        GetBuilder builder = OkHttpUtils.get().url(url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addParams(e.getKey(), String.valueOf(e.getValue()));
        }
        builder.build().execute(text(callback));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, IUpdateHttpService.Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addParams(e.getKey(), String.valueOf(e.getValue()));
        }
        builder.build().execute(text(callback));
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // onStart is reported before the request is queued, so XUpdate sees the start even when
        // the request fails at once.
        callback.onStart();
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(File file, int id) {
                // No intermediate progress is forwarded, so progress jumps to 1f (complete) with
                // the saved file's size just before success is reported.
                callback.onProgress(1f, file.length());
                callback.onSuccess(file);
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Only calls already running in the dispatcher are searched; a call still waiting in the
        // queue is not among them and is not cancelled here.
        for (Call call : OkHttpUtils.getOkHttpClient().dispatcher().runningCalls()) {
            // The URL is compared as its whole text, so every running call to exactly that URL is
            // cancelled.
            if (call.request().url().toString().equals(url)) {
                call.cancel();
            }
        }
    }

    private static com.zhy.http.okhttp.callback.Callback<String> text(IUpdateHttpService.Callback callback) {
        return new com.zhy.http.okhttp.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The whole body is read into one String here, on the worker thread, and that
                // String is what onResponse hands to XUpdate.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }
        };
    }
}
