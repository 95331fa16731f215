package com.bravirex.facesignin.widget;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon in a line of text, followed by a margin before the text.
 */
public class MarginImageSpan extends ImageSpan {
    private static final int MARGIN = 16;

    public MarginImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + MARGIN;
    }
}
