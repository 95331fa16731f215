/*
 * Reads and writes strings, booleans and ints in the app's default SharedPreferences, with
 * shortcuts for some saved login fields. Getters return "", false or 0 when a key is absent.
 * Setters reject an empty key, save with apply() and report whether the write was queued.
 */
package com.bravirex.facesignin.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.bravirex.facesignin.MyApplication;

public class CacheUtil {
    public static String get(String keyName) {
        // A missing key reads as an empty string, never null from this default.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getString(keyName, "");
    }

    public static boolean setString(String key, String value) {
        boolean flag = false;
        try {
            if (!StrUtil.isEmpty(key)) {
                // apply() saves to disk in the background, so true means the change was queued and
                // is already visible to later reads in this process.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
                editor.putString(key, value);
                editor.apply();
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns false.
            e.printStackTrace();
        }

        return flag;
    }

    public static boolean getBoolean(String keyName) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(keyName, false);
    }
    public static boolean setBoolean(String key, Boolean value) {
        boolean flag = false;
        try {
            if (!StrUtil.isEmpty(key)) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
                editor.putBoolean(key, value);
                editor.apply();
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }
    public static int getInt(String keyName) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt(keyName, 0);
    }
    public static boolean setInt(String key, int value) {
        boolean flag = false;
        try {
            if (!StrUtil.isEmpty(key)) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
                editor.putInt(key, value);
                editor.apply();
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static Long getTenantId() {
        // Long.valueOf throws NumberFormatException when no tenant id has been saved, because the
        // empty default is not a number.
        return Long.valueOf(CacheUtil.get("tenId"));
    }
    public static String getCurrLoginName() {
        return CacheUtil.get("loginName");
    }
    public static String getCurrPassword() {
        return CacheUtil.get("password");
    }
    public static String getMyLoginName() {
        return CacheUtil.get("myLoginName");
    }
    public static boolean getHasViewPhone() {
        // CacheLoginUtil writes "1" or "0" here; anything else, including a missing key, reads as
        // false.
        return "1".equals(CacheUtil.get("hasViewPhone"));
    }
}
