/*
 * Text-entry preference that reads its XML default as a float, in the same way as the
 * live-threshold preference.
 */
package com.bravirex.facesignin.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class ThresholdPreference extends EditTextPreference {

    /**
     * Constructors only delegate, keeping every inflation path of the superclass.
     */
    @SuppressWarnings("unused")
    public ThresholdPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @SuppressWarnings("unused")
    public ThresholdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public ThresholdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ThresholdPreference(Context context) {
        super(context);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The 0 passed to getFloat is used when the attribute has no value.
        return a.getFloat(index, 0);
    }

}
