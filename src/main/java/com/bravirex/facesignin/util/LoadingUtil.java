package com.bravirex.facesignin.util;

import android.content.Context;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * Shows the modal loading spinner while a request runs; dismiss() closes the last one shown.
 */
public class LoadingUtil {
    private static final LoadingUtil instance = new LoadingUtil();
    private MiniLoadingDialog dialog;

    public static LoadingUtil getInstance() {
        return instance;
    }

    public MiniLoadingDialog show(Context context) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MiniLoadingDialog(context);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
