// Stand-in for XUI's TabSegment: a horizontally scrolling row of tab TextViews (in add order, inside
// one LinearLayout child). A tap highlights the tab and calls the click listener with its index.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final LinearLayout row;
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabClickListener listener;
    private int selected = -1;
    private boolean hasIndicator = true;
    private int itemSpace;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        rebuild();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        refreshHighlight();
    }

    /**
     * Whatever mode is passed, the tabs stay a scrolling row in this stub, whereas XUI's
     * TabSegment also has a fixed mode that fits the tabs to its width.
     */
    public void setMode(int mode) {
        // only the scrollable mode exists here
    }

    public void setItemSpaceInScrollMode(int space) {
        this.itemSpace = space;
        rebuild();
    }

    public void notifyDataChanged() {
        rebuild();
    }

    public void selectTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            selected = index;
            refreshHighlight();
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        row.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).text);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(pad, pad, pad, pad);
            tv.setClickable(true);
            tv.setOnClickListener(v -> {
                selectTab(index);
                if (listener != null) {
                    listener.onTabClick(index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (i > 0) {
                lp.leftMargin = itemSpace;
            }
            row.addView(tv, lp);
        }
        refreshHighlight();
    }

    private void refreshHighlight() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tv = (TextView) row.getChildAt(i);
            boolean on = i == selected;
            tv.setSelected(on);
            tv.setTextColor(on ? 0xFF299EE3 : Color.DKGRAY);
            // The indicator is imitated here by underlining the selected tab's text, whereas XUI's
            // TabSegment draws a separate indicator bar below the tab.
            tv.setPaintFlags(on && hasIndicator ? tv.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    : tv.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public static class Tab {
        private final String text;

        public Tab(String text) {
            this.text = text;
        }
    }
}
