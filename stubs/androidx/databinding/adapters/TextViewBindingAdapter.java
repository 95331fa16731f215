// Stand-in for the data-binding TextViewBindingAdapter: sets a TextView's text only when it
// changes (null counts as empty).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && !(text instanceof Spanned) && !(old instanceof Spanned) && TextUtils.equals(text, old)) return;
        view.setText(text);
    }
}
