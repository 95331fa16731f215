// Stand-in for XUI's VerticalTabLayout: a vertical scrolling column of TabViews (inside one
// LinearLayout child), rebuilt from a TabAdapter. Tapping another tab fires onTabUnselected(old)
// then onTabSelected(new); tapping the current tab fires onTabReselected. setTabAdapter only
// highlights the first tab; setTabSelected selects (posted) as a tap does, telling the listeners.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.xuexiang.xui.widget.tabbar.vertical.TabAdapter;
import com.xuexiang.xui.widget.tabbar.vertical.TabView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);

        void onTabUnselected(TabView tab, int position);
    }

    private final LinearLayout column;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        column.removeAllViews();
        selected = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The icon is fetched and then dropped, so tabs show no icon in this stub, unlike
            // XUI's VerticalTabLayout, which draws the adapter's icon with the title.
            adapter.getIcon(getContext(), i);
            TabView tab = new TabView(getContext(), adapter.getTitle(i), adapter.getBadge(i));
            int bg = adapter.getBackground(i);
            if (bg != -1 && bg != 0) {
                tab.setBackgroundResource(bg);
            }
            final int index = i;
            tab.setOnClickListener(v -> onTabTapped(index));
            column.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (count > 0) {
            highlight(0);
        }
    }

    public void setTabSelected(int position) {
        post(() -> {
            if (position >= 0 && position < column.getChildCount()) {
                onTabTapped(position);
            }
        });
    }

    private void highlight(int position) {
        selected = position;
        for (int i = 0; i < column.getChildCount(); i++) {
            column.getChildAt(i).setSelected(i == position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void onTabTapped(int index) {
        TabView tab = (TabView) column.getChildAt(index);
        if (index == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, index);
            }
            return;
        }
        int old = selected;
        highlight(index);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0 && old < column.getChildCount()) {
                l.onTabUnselected((TabView) column.getChildAt(old), old);
            }
            l.onTabSelected(tab, index);
        }
    }
}
