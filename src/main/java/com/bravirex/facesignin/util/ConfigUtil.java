package com.bravirex.facesignin.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Camera and recognition settings, kept in the default SharedPreferences.
 */
public class ConfigUtil {
    public static final String SWITCH_CAMERA = "switchCamera";
    /** The face detect orientation (ASF_OP_0_ONLY, ASF_OP_90_ONLY, ..., ASF_OP_ALL_OUT). */
    public static final String FT_ORIENT = "ftOrient";
    /** Recognition settings (preference keys, stored as text by the settings screen). */
    public static final String RECOGNIZE_THRESHOLD = "recognizeThreshold";
    public static final String LIVENESS_THRESHOLD = "livenessThreshold";
    public static final String FACE_SIZE_LIMIT = "faceSizeLimit";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** True when the front and back cameras are swapped. */
    public static boolean isSwitchCamera(Context context) {
        return prefs(context).getBoolean(SWITCH_CAMERA, false);
    }

    public static void setSwitchCamera(Context context, boolean switchCamera) {
        prefs(context).edit().putBoolean(SWITCH_CAMERA, switchCamera).apply();
    }

    public static String getFtOrient(Context context) {
        return prefs(context).getString(FT_ORIENT, "ASF_OP_ALL_OUT");
    }

    public static void setFtOrient(Context context, String orient) {
        prefs(context).edit().putString(FT_ORIENT, orient).apply();
    }

    /** The similarity (0-1) from which a face counts as the registered person; 0.8 when unset. */
    public static float getRecognizeThreshold(Context context) {
        return number(context, RECOGNIZE_THRESHOLD, 0.8f);
    }

    /** The liveness score (0-1) from which a face counts as alive; 0.5 when unset. */
    public static float getLivenessThreshold(Context context) {
        return number(context, LIVENESS_THRESHOLD, 0.5f);
    }

    /** The smallest face (pixels wide and high) that is recognised; 40 when unset. */
    public static int getFaceSizeLimit(Context context) {
        return (int) number(context, FACE_SIZE_LIMIT, 40);
    }

    private static float number(Context context, String key, float def) {
        try {
            return Float.parseFloat(prefs(context).getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException | ClassCastException e) {
            return def;
        }
    }
}
