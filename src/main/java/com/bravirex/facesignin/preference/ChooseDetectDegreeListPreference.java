/*
 * List preference that puts an icon before each entry label. setEntries pairs entry i with
 * drawable i of the recognize_orient_priority_icon array, rebuilds each label as a span string,
 * and then hands the array to the superclass.
 */
package com.bravirex.facesignin.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.bravirex.facesignin.R;
import com.bravirex.facesignin.widget.MarginImageSpan;
import com.bravirex.facesignin.widget.VerticalAlignTextSpan;

public class ChooseDetectDegreeListPreference extends ListPreference {

    @SuppressWarnings("unused")
    public ChooseDetectDegreeListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @SuppressWarnings("unused")
    public ChooseDetectDegreeListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public ChooseDetectDegreeListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ChooseDetectDegreeListPreference(Context context) {
        super(context);
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        // 在这里设置自定义样式
        Resources resources = getContext().getResources();
        // Icons are matched by position, so icon i goes with entry i; a null drawable leaves that
        // entry as plain text.
        TypedArray iconTypedArray = resources.obtainTypedArray(R.array.recognize_orient_priority_icon);
        for (int i = 0; i < entries.length; i++) {
            Drawable iconDrawable = iconTypedArray.getDrawable(i);
            // The caller's array is overwritten in place with the styled labels.
            entries[i] = createEntry(entries[i].toString(), iconDrawable);
        }
        // Recycled only after the loop, once every drawable has been fetched.
        iconTypedArray.recycle();
        super.setEntries(entries);
    }

    private SpannableString createEntry(String text, Drawable iconDrawable) {
        Resources resources = getContext().getResources();
        if (iconDrawable == null) {
            return new SpannableString(text);
        } else {
            // The "REPLACE" prefix is placeholder text that the image span draws over. For
            // example, text "Up" gives "REPLACEUp", with the image span on 0..7 and the text span
            // on 7..9.
            SpannableString string = new SpannableString("REPLACE" + text);
            int iconSize = resources.getDimensionPixelSize(R.dimen.preference_image_size);
            // Bounds are set to a square of preference_image_size pixels, so the image span has a
            // fixed size.
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
            MarginImageSpan imageSpan = new MarginImageSpan(iconDrawable);
            string.setSpan(imageSpan, 0, string.length() - text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            VerticalAlignTextSpan textSpan = new VerticalAlignTextSpan();
            string.setSpan(textSpan, string.length() - text.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return string;
        }
    }
}
