// Stand-in for XUI's ValidatorEditText: a plain EditText whose getInputValue() returns the typed
// text untrimmed (never null). No validation is done.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ValidatorEditText extends EditText {

    public ValidatorEditText(Context context) {
        super(context);
    }

    public ValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getInputValue() {
        return getText() == null ? "" : getText().toString();
    }
}
