// Stand-in for XUI's KeyboardUtils: hides the soft keyboard through InputMethodManager, tells
// whether it is showing, and reports show/hide transitions by watching the root view's layout.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static boolean isSoftInputShow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        if (imeVisible(activity.getWindow().getDecorView())) {
            return true;
        }
        // An editor holding the input connection: hiding is then worthwhile.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm != null && activity.getCurrentFocus() != null && imm.isAcceptingText();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null || activity.getWindow() == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        final boolean[] last = {imeVisible(root)};
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean now = imeVisible(root);
                if (now != last[0]) {
                    last[0] = now;
                    listener.onToggleSoftKeyboard(now);
                }
            }
        });
    }

    private static boolean imeVisible(View root) {
        if (root == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsets insets = root.getRootWindowInsets();
            if (insets != null && insets.isVisible(WindowInsets.Type.ime())) {
                return true;
            }
        }
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getRootView().getHeight();
        int diff = height - r.bottom;
        float density = root.getResources().getDisplayMetrics().density;
        return height > 0 && r.bottom > 0 && diff > 150 * density;
    }
}
