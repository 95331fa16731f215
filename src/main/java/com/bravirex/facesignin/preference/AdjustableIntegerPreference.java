/*
 * Text-entry preference whose XML default is read as an integer, so a defaultValue attribute
 * yields an Integer rather than a String.
 */
package com.bravirex.facesignin.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class AdjustableIntegerPreference extends EditTextPreference {


    /**
     * All four constructors mirror the superclass ones, so the preference can be inflated from XML
     * with any style arguments.
     */
    @SuppressWarnings("unused")
    public AdjustableIntegerPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @SuppressWarnings("unused")
    public AdjustableIntegerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public AdjustableIntegerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public AdjustableIntegerPreference(Context context) {
        super(context);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The 0 passed to getInt is returned when the attribute holds no value.
        return a.getInt(index, 0);
    }

}
