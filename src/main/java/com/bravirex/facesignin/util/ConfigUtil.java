package com.bravirex.facesignin.util;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Camera and recognition settings, kept in the default SharedPreferences.
 */
public class ConfigUtil {
    public static final String SWITCH_CAMERA = "switchCamera";

    /** True when the front and back cameras are swapped. */
    public static boolean isSwitchCamera(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWITCH_CAMERA, false);
    }
}
