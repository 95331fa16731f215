/*
 * Device checks: whether both hardware and product names contain "rk" in any letter case, and
 * whether the ArcSoft face SDK reports a valid activation file.
 */
package com.bravirex.facesignin.util;

import android.content.Context;
import android.os.Build;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;

// 设备信息工具类
public class DeviceInfoUtil {

    // 是否为瑞芯微开发板
    public static boolean isRKBoard() {
        String hardware = Build.HARDWARE;
        String product = Build.PRODUCT;
        // Both fields must match; a board whose hardware name contains "rk" but whose product name
        // does not gives false.
        return StrUtil.ifNull(hardware).toLowerCase().contains("rk") && StrUtil.ifNull(product).toLowerCase().contains("rk");
    }

    // 虹软SDK是否已激活
    public static boolean getASFActiveStatus(Context context) {
        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
        int code = FaceEngine.getActiveFileInfo(context, activeFileInfo);
        // Any code other than MOK counts as not activated.
        return code == ErrorInfo.MOK;
    }
}
