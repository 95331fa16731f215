/*
 * OkHttp interceptor that forwards each request down the chain unchanged and returns whatever
 * response comes back.
 */
package com.bravirex.facesignin.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor  implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
