// Stand-in for XUI's StatusBarUtils: shows a built dialog (status-bar styling is not done).
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.app.Dialog;

public class StatusBarUtils {

    public static void showDialog(Activity activity, Dialog dialog) {
        if (dialog == null || (activity != null && activity.isFinishing())) {
            return;
        }
        dialog.show();
    }
}
