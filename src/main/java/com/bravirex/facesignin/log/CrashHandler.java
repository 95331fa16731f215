package com.bravirex.facesignin.log;

import android.content.Context;

import com.bravirex.facesignin.sqlite.util.AppCrashLogUtils;
import com.bravirex.facesignin.util.VersionUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stores every uncaught Java exception as a crash log row (FaceSignInService uploads them), then
 * hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            AppCrashLogUtils.save("versionName=" + VersionUtil.getVersionName(context)
                    + " versionCode=" + VersionUtil.getVersionCode(context)
                    + " thread=" + thread.getName() + "\n" + trace);
        } catch (Throwable ignored) {
            // the log must never hide the crash itself
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
