/*
 * Keeps two parallel lists, boxes and their colours, which addFaceInfo fills and clearFaceInfo
 * empties. Each change schedules a redraw, and onDraw strokes every box with its paired colour.
 */
package com.bravirex.facesignin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the boxes of the faces found in the camera preview over it, each in the colour of its
 * recognition state (RecognizeColor).
 */
public class FaceRectView extends View {
    /**
     * Index i of rects pairs with index i of colors; both methods that change them add or clear
     * the two lists together, so their sizes stay equal.
     */
    private final List<Rect> rects = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint();

    public FaceRectView(Context context) {
        this(context, null);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void addFaceInfo(Rect rect, int color) {
        rects.add(rect);
        colors.add(color);
        // postInvalidate rather than invalidate, so a caller off the UI thread can still request
        // the redraw.
        postInvalidate();
    }

    public void clearFaceInfo() {
        rects.clear();
        colors.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < rects.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawRect(rects.get(i), paint);
        }
    }
}
