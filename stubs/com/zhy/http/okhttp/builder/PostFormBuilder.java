// Stand-in for okhttputils' PostFormBuilder: collects url, form params and files for a POST.
// Without files the body is a url-encoded form; with any file it is multipart/form-data.
// A null key or value is left out. Files are read into memory when the request is built
// (at execute time), so callers may delete them in their callbacks.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>(); // {partName, fileName, File}

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        if (name != null && file != null) files.add(new Object[]{name, filename != null ? filename : file.getName(), file});
        return this;
    }

    /** One part per entry under {@code key}, the map key being the part's file name. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (key != null && files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) addFile(key, e.getKey(), e.getValue());
        }
        return this;
    }

    public RequestCall build() {
        final String u = url;
        final Map<String, String> p = new LinkedHashMap<>(params);
        final List<Object[]> f = new ArrayList<>(files);
        return new RequestCall(() -> {
            Request.Builder rb = new Request.Builder().url(u);
            if (f.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : p.entrySet()) form.add(e.getKey(), e.getValue());
                return rb.post(form.build()).build();
            }
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : p.entrySet()) mb.addFormDataPart(e.getKey(), e.getValue());
            for (Object[] part : f) {
                String fileName = (String) part[1];
                byte[] bytes = Files.readAllBytes(((File) part[2]).toPath());
                mb.addFormDataPart((String) part[0], fileName, RequestBody.create(mediaTypeOf(fileName), bytes));
            }
            return rb.post(mb.build()).build();
        });
    }

    private static MediaType mediaTypeOf(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        MediaType mt = type == null ? null : MediaType.parse(type);
        return mt != null ? mt : MediaType.parse("application/octet-stream");
    }
}
