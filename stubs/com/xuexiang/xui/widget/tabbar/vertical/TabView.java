// Stand-in for XUI's vertical TabView: one tab of a VerticalTabLayout, a TextView holding the title
// (selected/normal colours follow setSelected) with the badge number drawn in its top-right corner.
package com.xuexiang.xui.widget.tabbar.vertical;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {

    private final ITabView.TabBadge badge;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeText = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabView(Context context, ITabView.TabTitle title, ITabView.TabBadge badge) {
        super(context);
        this.badge = badge;
        float d = getResources().getDisplayMetrics().density;
        setText(title == null ? "" : title.content);
        if (title != null) {
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{title.selectedColor, title.normalColor}));
        }
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding((int) (12 * d), (int) (14 * d), (int) (18 * d), (int) (14 * d));
        setClickable(true);
        badgeText.setColor(Color.WHITE);
        badgeText.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        badgeText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge == null || badge.number <= 0) {
            return;
        }
        String s = !badge.exactMode && badge.number > 99 ? "99+" : String.valueOf(badge.number);
        float d = getResources().getDisplayMetrics().density;
        float h = 16 * d;
        float w = Math.max(h, badgeText.measureText(s) + 8 * d);
        float right = getWidth() - 2 * d;
        float top = 2 * d;
        badgePaint.setColor(badge.backgroundColor);
        canvas.drawRoundRect(right - w, top, right, top + h, h / 2, h / 2, badgePaint);
        Paint.FontMetrics fm = badgeText.getFontMetrics();
        canvas.drawText(s, right - w / 2, top + h / 2 - (fm.ascent + fm.descent) / 2, badgeText);
    }
}
