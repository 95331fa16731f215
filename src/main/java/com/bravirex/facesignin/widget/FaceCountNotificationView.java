/*
 * A text view that can be built in code or inflated from a layout, whose only added behaviour is
 * showing a count after a fixed label.
 */
package com.bravirex.facesignin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows how many faces the face library holds.
 */
public class FaceCountNotificationView extends AppCompatTextView {
    public FaceCountNotificationView(Context context) {
        super(context);
    }

    public FaceCountNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceCount(int count) {
        // Each call replaces the whole text, so no earlier count remains; the number is shown as
        // given, zero or negative included.
        setText("已注册人脸: " + count);
    }
}
