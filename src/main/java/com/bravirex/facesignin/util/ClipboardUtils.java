/*
 * Copies plain text to the system clipboard and shows a success toast, doing nothing when the
 * clipboard service is not available.
 */
package com.bravirex.facesignin.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.xuexiang.xui.utils.XToastUtils;

public class ClipboardUtils {

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
            XToastUtils.info("复制成功");
        }
    }
}
