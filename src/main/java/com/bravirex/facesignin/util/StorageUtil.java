package com.bravirex.facesignin.util;

import android.content.Context;
import android.os.Environment;

import com.bravirex.facesignin.MyApplication;

import java.io.File;

/**
 * Where the app keeps files. Each directory is created on demand; the paths end with a separator.
 */
public class StorageUtil {

    private static String dir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    private static Context context() {
        return MyApplication.getAppContext();
    }

    /** Face photos and name recordings. */
    public static String getMyAppDir() {
        return dir(context().getExternalFilesDir(null));
    }

    /** Temporary files: recordings, photos waiting for upload. */
    public static String getMyAppCacheDir() {
        return dir(context().getExternalCacheDir());
    }

    /** Files the user keeps, such as exported reports. */
    public static String getSDCardUserDir() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    public static String getSDCardBaseDir() {
        return dir(Environment.getExternalStorageDirectory());
    }

    public static boolean isFileExist(String path) {
        return !StrUtil.isEmpty(path) && new File(path).exists();
    }
}
