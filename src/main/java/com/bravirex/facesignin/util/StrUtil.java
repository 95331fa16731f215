package com.bravirex.facesignin.util;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * String helpers.
 */
public class StrUtil {

    /** True for null or for text that is blank. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** True for null, or for a value whose text is blank. */
    public static boolean isEmpty(Object obj) {
        return obj == null || isEmpty(obj.toString());
    }

    /** The text, or "" for null. */
    public static String ifNull(String str) {
        return str == null ? "" : str;
    }

    /** The text, or the default when it is empty. */
    public static String ifNull(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    /** 12.50 becomes "12.5", 12.0 becomes "12". */
    public static String removeTrailingZero(Double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** A 32-character id without dashes. */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
