// Stand-in for XUI's vertical TabAdapter: supplies the tabs of a VerticalTabLayout.
package com.xuexiang.xui.widget.tabbar.vertical;

import android.content.Context;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(Context context, int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
