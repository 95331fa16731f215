// Stand-in for XUI's DialogLoader: builds and shows android.app.AlertDialog confirm, list and
// tip dialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {

    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /** Shown at once; positive calls onPositive, negative only closes. */
    public Dialog showConfirmDialog(Context context, String content, String positiveText,
                                    DialogInterface.OnClickListener onPositive, String negativeText) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, (d, w) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** Shown at once; a pick calls listener with the item index, then the dialog closes. */
    public Dialog showContextMenuDialog(Context context, String title, String[] items,
                                        DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /** Returned unshown: the callers call show() themselves. */
    public Dialog showTipDialog(Context context, String title, String content, String buttonText) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonText, (d, w) -> d.dismiss())
                .create();
    }
}
