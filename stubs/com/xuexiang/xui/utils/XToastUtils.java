// Stand-in for XUI's XToastUtils: shows a short android.widget.Toast with the message.
// Callable from any thread (posts to the main looper when off it); finds the application
// Context by itself, so no init is needed.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class XToastUtils {

    private XToastUtils() {
    }

    /**
     * error, info and success all show the same plain short Toast here, while XUI's XToastUtils
     * gives each kind its own styled toast.
     */
    public static void error(CharSequence msg) {
        showText(msg);
    }

    public static void error(int resId) {
        showRes(resId);
    }

    public static void info(CharSequence msg) {
        showText(msg);
    }

    public static void info(int resId) {
        showRes(resId);
    }

    public static void success(CharSequence msg) {
        showText(msg);
    }

    public static void toast(CharSequence msg) {
        showText(msg);
    }

    private static void showRes(int resId) {
        Context ctx = appContext();
        if (ctx == null) {
            return;
        }
        CharSequence text;
        try {
            text = ctx.getText(resId);
        } catch (RuntimeException e) {
            text = String.valueOf(resId);
        }
        showText(text);
    }

    private static void showText(CharSequence msg) {
        final CharSequence text = msg == null ? "" : msg.toString();
        Runnable r = () -> {
            Context ctx = appContext();
            if (ctx != null) {
                Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
