// Stand-in for XUI's XUIGroupListView: a vertical list of sections, each a group of text rows.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * Returns a plain TextView, whereas XUI's returns an XUICommonListItemView with room for
     * detail text and an accessory.
     */
    public View createItemView(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(getContext(), 16);
        tv.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        return tv;
    }

    private static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Section {
        private final Context context;
        private final List<View> rows = new ArrayList<>();

        private Section(Context context) {
            this.context = context;
        }

        public Section addItemView(View itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            rows.add(itemView);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(VERTICAL);
            box.setPadding(0, dp(context, 10), 0, 0);
            for (View v : rows) {
                if (v.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) v.getParent()).removeView(v);
                }
                box.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                View divider = new View(context);
                divider.setBackgroundColor(0xFFEEEEEE);
                box.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            groupListView.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
