package com.bravirex.facesignin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy prompt shown at the first start: agreeing calls the listener, refusing closes the
 * screen.
 */
public class PrivacyUtils {
    public static void showPrivacyDialog(Activity activity, DialogInterface.OnClickListener onAgree) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读《用户协议》和《隐私政策》。点击\"同意\"即表示您已阅读并同意以上协议。")
                .setCancelable(false)
                .setPositiveButton("同意", onAgree)
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
