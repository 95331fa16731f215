// Stand-in for XUI's BadgeView: a small red round TextView placed in the overlay of the bound
// target (or of its parent when the target is not a ViewGroup), at the target's top-right corner
// shifted by the gravity offset. Binding again moves it to the new target; hiding unbinds it.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeView extends TextView implements Badge {

    private View target;
    private ViewGroup host;
    private float offsetX;
    private float offsetY;
    private final View.OnLayoutChangeListener relayout = (v, l, t, r, b, ol, ot, or, ob) -> place();

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, dp(1), pad, dp(1));
        setMinWidth(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE84E40);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
    }

    public Badge bindTarget(View targetView) {
        if (host != null) {
            host.getOverlay().remove(this);
        }
        if (target != null) {
            target.removeOnLayoutChangeListener(relayout);
        }
        target = targetView;
        host = null;
        if (targetView instanceof ViewGroup) {
            host = (ViewGroup) targetView;
        } else if (targetView != null && targetView.getParent() instanceof ViewGroup) {
            host = (ViewGroup) targetView.getParent();
        }
        if (host != null) {
            host.getOverlay().add(this);
            targetView.addOnLayoutChangeListener(relayout);
            place();
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    /** Takes the badge off its target; binding again shows it. No animation here. */
    public void hide(boolean animate) {
        bindTarget(null);
    }

    @Override
    public Badge setBadgeText(String text) {
        setText(text);
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? dp(x) : x;
        offsetY = isDpValue ? dp(y) : y;
        place();
        return this;
    }

    private void place() {
        if (target == null || host == null) {
            return;
        }
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int left = (host == target ? 0 : target.getLeft()) + target.getWidth() - w - (int) offsetX;
        int top = (host == target ? 0 : target.getTop()) + (int) offsetY;
        layout(left, top, left + w, top + h);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
