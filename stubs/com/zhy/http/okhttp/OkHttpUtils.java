// Stand-in for okhttputils' OkHttpUtils: keeps the app's OkHttpClient and hands out the
// POST-form and GET request builders; every request is sent through the kept client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient sClient;
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private OkHttpUtils() {
    }

    /** Keeps the client; all later requests use it (its interceptors and timeouts). */
    public static OkHttpUtils initClient(OkHttpClient client) {
        sClient = client;
        return INSTANCE;
    }

    /** The client set by initClient, or a plain default client when none was set. */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient c = sClient;
        if (c == null) {
            synchronized (OkHttpUtils.class) {
                if (sClient == null) sClient = new OkHttpClient();
                c = sClient;
            }
        }
        return c;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
