/*
 * Keeps the privacy-agreement flag in the private preferences file "app_setting", read through one
 * shared instance.
 */
package com.bravirex.facesignin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravirex.facesignin.MyApplication;

/**
 * App settings kept apart from the login cache: whether the user agreed to the privacy policy.
 */
public class SettingSPUtils {
    private static final String KEY_AGREE_PRIVACY = "key_agree_privacy";
    private static final SettingSPUtils instance = new SettingSPUtils();

    public static SettingSPUtils getInstance() {
        return instance;
    }

    /**
     * Looked up from the application context on each call, so the instance holds no preferences of
     * its own.
     */
    private SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("app_setting", Context.MODE_PRIVATE);
    }

    public boolean isAgreePrivacy() {
        // Stays false until setIsAgreePrivacy(true) has been stored.
        return sp().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setIsAgreePrivacy(boolean isAgree) {
        sp().edit().putBoolean(KEY_AGREE_PRIVACY, isAgree).apply();
    }
}
