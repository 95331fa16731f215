// Stand-in for XUI's Badge: the small text badge bound over a target view.
package com.xuexiang.xui.widget.textview.badge;

import android.view.View;

public interface Badge {

    Badge setBadgeText(String text);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
