/*
 * Accepts a click only when at least 500 ms have passed since the last accepted one; rejected
 * clicks leave the shared static timestamp unchanged.
 */
package com.bravirex.facesignin.util;

/**
 * Description  防止按钮重复点击的具体实现
 */
public class SingleClickUtil {
    private static long lastClickTime = 0;

    public static boolean isSingleClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        if (diff > 0 && diff < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
