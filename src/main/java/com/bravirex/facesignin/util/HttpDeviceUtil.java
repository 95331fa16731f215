package com.bravirex.facesignin.util;

import android.os.Handler;
import android.os.Looper;

import com.bravirex.facesignin.callback.FaceDeviceCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a command as JSON to a face terminal on the school's network (http://ip:port/) and hands
 * the reply to the callback on the main thread, its body already read.
 */
public class HttpDeviceUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final HttpDeviceUtil INSTANCE = new HttpDeviceUtil();
    /**
     * Shared by every call: 5 s to connect, 30 s to read a reply.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpDeviceUtil getInstance() {
        return INSTANCE;
    }

    public void postJson(String ip, Integer port, String json, FaceDeviceCallback callback) {
        Request request;
        try {
            // A null port becomes the text "null" in the URL and cannot be parsed; Request.Builder
            // then throws IllegalArgumentException, which is caught below.
            request = new Request.Builder().url("http://" + ip + ":" + port + "/").post(RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onFailure(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body on OkHttp's thread and rebuilds the response around those
                // bytes, so onSuccess can read it on the main thread without touching the network.
                byte[] body = response.body().bytes();
                Response read = response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
                main.post(() -> {
                    try {
                        callback.onSuccess(read);
                    } catch (IOException e) {
                        callback.onFailure(e.getMessage());
                    }
                });
            }
        });
    }
}
