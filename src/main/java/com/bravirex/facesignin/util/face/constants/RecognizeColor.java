/*
 * Colour ints for recognition results: green on success, while failed and unknown both use red.
 */
package com.bravirex.facesignin.util.face.constants;

import android.graphics.Color;

public class RecognizeColor {
    public static final int COLOR_SUCCESS = Color.GREEN;
    public static final int COLOR_FAILED = Color.RED;
    public static final int COLOR_UNKNOWN = Color.RED;

}
