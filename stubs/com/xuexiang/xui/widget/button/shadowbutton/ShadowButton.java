// Stand-in for XUI's ShadowButton: a plain TextView (the press shadow is not drawn).
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowButton extends TextView {

    public ShadowButton(Context context) {
        super(context);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
