// Stand-in for XUI's MaterialDialog: an android.app.AlertDialog built by MaterialDialog.Builder
// with title, content, an optional input EditText (length range / allowEmpty checked before
// positive is accepted), an optional single- or multi-choice list, and positive/negative
// buttons. Positive fires the input, list and positive callbacks once, then closes.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Built on AlertDialog here, with the choices in a ListView, whereas XUI's MaterialDialog is not
 * an AlertDialog and lays out its own views.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, int which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    private final Builder b;
    private EditText input;
    private ListView list;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.b = builder;
        Context ctx = builder.context;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }
        if (builder.content != null && builder.content.length() > 0) {
            setMessage(builder.content);
        }
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * ctx.getResources().getDisplayMetrics().density);
        if (builder.inputCallback != null) {
            input = new EditText(ctx);
            input.setInputType(builder.inputType != 0 ? builder.inputType : InputType.TYPE_CLASS_TEXT);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill == null ? "" : builder.inputPrefill);
            body.setPadding(pad, pad / 2, pad, 0);
            body.addView(input, new LinearLayout.LayoutParams(-1, -2));
        }
        if (builder.items != null) {
            list = new ListView(ctx);
            boolean multi = builder.multiCallback != null;
            list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(ctx, multi ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_single_choice, builder.items));
            if (multi) {
                if (builder.multiSelected != null) {
                    for (Integer i : builder.multiSelected) {
                        if (i != null && i >= 0 && i < builder.items.size()) {
                            list.setItemChecked(i, true);
                        }
                    }
                }
            } else if (builder.singleSelected >= 0 && builder.singleSelected < builder.items.size()) {
                list.setItemChecked(builder.singleSelected, true);
            }
            body.addView(list, new LinearLayout.LayoutParams(-1, -2));
        }
        if (body.getChildCount() > 0) {
            setView(body);
        }
        if (builder.positiveText != null) {
            // The real handler is installed in onCreate so that an invalid input keeps the dialog open.
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> d.dismiss());
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(v -> onPositivePressed());
        }
    }

    public EditText getInputEditText() {
        return input;
    }

    /** The choice list when items were given (null otherwise). */
    @Override
    public ListView getListView() {
        return list;
    }

    private void onPositivePressed() {
        if (input != null) {
            CharSequence text = input.getText() == null ? "" : input.getText();
            int len = text.length();
            // With an empty or out-of-range input, this keeps the positive button enabled and
            // shows an error on the field only when the button is tapped; XUI's dialog instead
            // disables the positive button while the input is invalid and shows a length counter.
            boolean ok = len == 0 ? b.allowEmpty
                    : len >= b.minLength && (b.maxLength <= 0 || len <= b.maxLength);
            if (!ok) {
                input.setError(len == 0 ? "不能为空"
                        : "长度需在" + b.minLength + "~" + b.maxLength + "之间");
                return;
            }
            b.inputCallback.onInput(this, text.toString());
        }
        if (list != null && b.items != null) {
            if (b.multiCallback != null) {
                List<Integer> which = new ArrayList<>();
                List<CharSequence> texts = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < b.items.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        which.add(i);
                        texts.add(b.items.get(i));
                    }
                }
                b.multiCallback.onSelection(this, which.toArray(new Integer[0]), texts.toArray(new CharSequence[0]));
            } else if (b.singleCallback != null) {
                int which = list.getCheckedItemPosition();
                if (which >= 0 && which < b.items.size()) {
                    b.singleCallback.onSelection(this, list.getChildAt(which - list.getFirstVisiblePosition()),
                            which, b.items.get(which));
                }
            }
        }
        if (b.onPositive != null) {
            b.onPositive.onClick(this, BUTTON_POSITIVE);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private CharSequence title;
        private CharSequence content;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private boolean allowEmpty = true;
        private InputCallback inputCallback;
        private int inputType;
        private int minLength;
        private int maxLength = -1;
        private List<CharSequence> items;
        private int singleSelected = -1;
        private ListCallbackSingleChoice singleCallback;
        private Integer[] multiSelected;
        private ListCallbackMultiChoice multiCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.allowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = new ArrayList<>();
            if (items != null) {
                for (CharSequence s : items) {
                    this.items.add(s == null ? "" : s);
                }
            }
            return this;
        }

        public Builder items(Collection<?> collection) {
            this.items = new ArrayList<>();
            if (collection != null) {
                for (Object o : collection) {
                    this.items.add(String.valueOf(o));
                }
            }
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.singleSelected = selectedIndex;
            this.singleCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.multiSelected = selectedIndices;
            this.multiCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
