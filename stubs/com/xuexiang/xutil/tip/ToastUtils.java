// Stand-in for XUtil's ToastUtils: shows a short toast from any thread, as the XUI stand-in's
// XToastUtils does.
package com.xuexiang.xutil.tip;

import com.xuexiang.xui.utils.XToastUtils;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(CharSequence msg) {
        XToastUtils.toast(msg);
    }
}
