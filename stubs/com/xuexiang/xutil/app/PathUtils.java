// Stand-in for XUtil's PathUtils: turns a Uri into a readable file path. file: Uris give their
// path; content: Uris are copied into the app cache directory and that copy's path is returned.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PathUtils {

    public static String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        // Content Uris are copied into the cache here rather than resolved to a storage path as
        // XUtil's PathUtils tries, so the result names a copy.
        Context ctx = appContext();
        if (ctx == null) {
            return null;
        }
        String name = uri.getLastPathSegment();
        name = name == null ? "picked" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(ctx.getCacheDir(), "uri_" + System.currentTimeMillis() + "_" + name);
        try (InputStream in = ctx.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
