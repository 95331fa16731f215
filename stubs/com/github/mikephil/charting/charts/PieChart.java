// Stand-in for MPAndroidChart's PieChart: a View drawing the given slices as a ring (clockwise
// from 12 o'clock, colours from the data set, hole radius in percent of the radius) with the
// centre text (multi-line) in the hole. setData redraws. No legend, description or value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private PieData data;
    private CharSequence centerText = "";
    private float holeRadiusPercent = 50f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float hole = radius * holeRadiusPercent / 100f;

        // With no data, this stub draws no slices and still draws the centre text. MPAndroidChart
        // draws its no-data text instead of the chart while data is null.
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set != null) {
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) total += Math.max(0f, set.getEntryForIndex(i).getValue());
            if (total > 0f) {
                // a ring from the hole edge to the outer radius, drawn as a thick stroke
                float stroke = radius - hole;
                float mid = hole + stroke / 2f;
                slicePaint.setStrokeWidth(Math.max(1f, stroke));
                oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
                float start = -90f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float sweep = 360f * Math.max(0f, set.getEntryForIndex(i).getValue()) / total;
                    if (sweep <= 0f) continue;
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(oval, start, sweep, false, slicePaint);
                    start += sweep;
                }
            }
        }

        String[] lines = centerText.toString().split("\n");
        if (lines.length == 1 && lines[0].isEmpty()) return;
        // The text size scales with the hole (or with the radius if there is no hole) and shrinks
        // per extra line, never below 8 px. MPAndroidChart uses a fixed centre text size, 12 dp by
        // default, that is set separately.
        float textSize = Math.max(8f, (hole > 0 ? hole : radius) * 0.5f / Math.max(1, lines.length));
        textPaint.setTextSize(textSize);
        float lineHeight = textPaint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, textPaint);
            y += lineHeight;
        }
    }
}
