// Stand-in for XUI's MultiLineEditText: a frame holding one multi-line EditText (child 0),
// hint/text from android:hint / android:text; content read and written as plain strings.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Has no character counter or length cap here, whereas XUI's view shows the typed count against a
 * maximum below the text.
 */
public class MultiLineEditText extends FrameLayout {

    private final EditText editText;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            editText.setHint(a.getText(0));
            a.recycle();
            TypedArray t = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = t.getText(0);
            t.recycle();
            if (text != null) {
                editText.setText(text);
            }
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getContentText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setContentText(String content) {
        editText.setText(content == null ? "" : content);
    }
}
