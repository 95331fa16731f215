// Stand-in for XUtil's DateUtils: per-thread yyyy-MM-dd and HH:mm formats and Date formatting.
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final ThreadLocal<DateFormat> yyyyMMdd =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.US));

    public static final ThreadLocal<DateFormat> HHmm =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm", Locale.US));

    public static String date2String(Date date, DateFormat format) {
        if (date == null || format == null) {
            return "";
        }
        return format.format(date);
    }
}
