// Stand-in for XUI's TitleBar: a horizontal bar built in code. Direct children, in order: the
// clickable back element ("<"), a title/subtitle column, then one clickable TextView/ImageView per
// action whose tap calls action.performAction(thatView). The layout title comes from android:title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TitleBar extends LinearLayout {

    private TextView leftView;
    private TextView titleView;
    private TextView subTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
            title = a.getText(0);
            a.recycle();
        }
        init(context, title);
    }

    private void init(Context context, CharSequence title) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF299EE3);
        setMinimumHeight(dp(48));

        leftView = new TextView(context);
        // The back element is the plain text "<" here, whereas XUI's TitleBar shows a back-arrow
        // image by default.
        leftView.setText("<");
        leftView.setContentDescription("back");
        leftView.setTextColor(Color.WHITE);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(dp(16), dp(8), dp(16), dp(8));
        leftView.setClickable(true);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title == null ? "" : title);
        subTitleView = new TextView(context);
        subTitleView.setTextColor(Color.WHITE);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setSingleLine(true);
        subTitleView.setVisibility(GONE);
        center.addView(titleView);
        center.addView(subTitleView);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title == null ? "" : title);
        return this;
    }

    public TitleBar setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle == null ? "" : subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        return this;
    }

    /** Appends a right-side action; returns its view. */
    public View addAction(final Action action) {
        View view;
        if (action instanceof ImageAction) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(((ImageAction) action).drawable);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setPadding(dp(12), dp(8), dp(12), dp(8));
            view = iv;
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(action instanceof TextAction ? ((TextAction) action).text : "");
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(12), dp(8), dp(12), dp(8));
            view = tv;
        }
        view.setClickable(true);
        view.setOnClickListener(action::performAction);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public TitleBar addActions(ActionList actions) {
        if (actions != null) {
            for (Action a : actions) {
                addAction(a);
            }
        }
        return this;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface Action {
        void performAction(View view);
    }

    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public abstract void performAction(View view);
    }

    public abstract static class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public abstract void performAction(View view);
    }

    public static class ActionList extends ArrayList<Action> {
    }
}
