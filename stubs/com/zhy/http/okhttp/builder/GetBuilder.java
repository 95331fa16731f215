// Stand-in for okhttputils' GetBuilder: a GET to url with the params appended as query
// parameters (a null key or value is left out).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public RequestCall build() {
        final String u = url;
        final Map<String, String> p = new LinkedHashMap<>(params);
        return new RequestCall(() -> {
            HttpUrl parsed = u == null ? null : HttpUrl.parse(u);
            if (parsed == null) throw new IllegalArgumentException("invalid url: " + u);
            HttpUrl.Builder ub = parsed.newBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) ub.addQueryParameter(e.getKey(), e.getValue());
            return new Request.Builder().url(ub.build()).get().build();
        });
    }
}
