/*
 * Replaces its text range with the same text, drawn at a baseline that centres the glyphs in the
 * line's height.
 */
package com.bravirex.facesignin.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Text drawn centred in the height of its line, e.g. beside a taller icon.
 */
public class VerticalAlignTextSpan extends ReplacementSpan {
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the measured text and fm is left untouched, so the span does not change the
        // line's height.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The baseline is the line's midpoint shifted by half of ascent plus descent. For example,
        // top 0, bottom 60, ascent -20 and descent 6 give (0+60+20-6)/2 = 37.
        canvas.drawText(text, start, end, x, (top + bottom - metrics.ascent - metrics.descent) / 2f, paint);
    }
}
