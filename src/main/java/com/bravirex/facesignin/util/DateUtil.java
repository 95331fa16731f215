/*
 * Formats and parses the server's date texts with a new SimpleDateFormat per call, in the Chinese
 * locale and the device's default time zone. Shorter forms are made by cutting a date-time text to
 * 10, 16 or 19 characters. A time of day becomes today's timestamp by going through getHm and
 * strToTimestamp. Parse failures do not throw: strToTimestamp gives 0 and parseYmd gives the
 * current moment.
 */
package com.bravirex.facesignin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: days yyyy-MM-dd, times yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A fresh instance per call means threads never share a SimpleDateFormat, which is not
     * thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * A null or empty text gives "". Cutting a 19-character date-time to 10 keeps its yyyy-MM-dd
     * part, and shorter texts are returned whole.
     */
    private static String cut(String dateTime, int length) {
        if (StrUtil.isEmpty(dateTime)) {
            return "";
        }
        return dateTime.length() > length ? dateTime.substring(0, length) : dateTime;
    }

    /**
     * An unreadable or null day falls back to now, so the previous and next day become yesterday
     * and tomorrow.
     */
    private static Date parseYmd(String ymd) {
        try {
            return format(YMD).parse(ymd);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** Today as yyyy-MM-dd. */
    public static String getDateToYmd() {
        return format(YMD).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getDatetime() {
        return format(YMD_HMS).format(new Date());
    }

    public static String getCurrMonFirstDay() {
        // The literal 01 in the pattern always prints the first day of the current month.
        return format("yyyy-MM-01").format(new Date());
    }

    public static String getYmd(String dateTime) {
        return cut(dateTime, 10);
    }

    public static String getYmdHm(String dateTime) {
        return cut(dateTime, 16);
    }

    public static String getYmdHms(String dateTime) {
        return cut(dateTime, 19);
    }

    /** HH:mm of a time or date-time text. */
    public static String getHm(String dateTime) {
        if (StrUtil.isEmpty(dateTime)) {
            return "";
        }
        String time = dateTime.trim();
        // The date part is dropped before the cut, so "yyyy-MM-dd HH:mm:ss" becomes "HH:mm:ss" and
        // then its first five characters.
        int space = time.indexOf(' ');
        if (space >= 0) {
            time = time.substring(space + 1);
        }
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    /** Today at the time of day that a time or date-time text holds, in milliseconds; 0 if none. */
    public static Long getCurrYmdHms(String time) {
        String hm = getHm(time);
        String seconds = "00";
        if (!StrUtil.isEmpty(time)) {
            String t = time.trim();
            // Seconds are taken only when the text ends in the form of HH:mm:ss. For "08:30:15"
            // (length 8), the colons are at 8-6=2 and 8-3=5, giving "15", while "08:30" keeps
            // "00".
            if (t.length() >= 8 && t.charAt(t.length() - 3) == ':' && t.charAt(t.length() - 6) == ':') {
                seconds = t.substring(t.length() - 2);
            }
        }
        // With an empty time, hm is empty and the text becomes "yyyy-MM-dd :00", which fails to
        // parse as HH, so the result is 0.
        return strToTimestamp(getDateToYmd() + " " + hm + ":" + seconds);
    }

    public static String getPrevDateToYmd(String ymd) {
        return addDateDays(parseYmd(ymd), -1);
    }

    public static String getNextDateToYmd(String ymd) {
        return addDateDays(parseYmd(ymd), 1);
    }

    /** The day the given number of days after date, as yyyy-MM-dd. */
    public static String addDateDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries the change across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(YMD).format(calendar.getTime());
    }

    /** yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd) in milliseconds; 0 when it cannot be read. */
    public static long strToTimestamp(String dateTime) {
        if (StrUtil.isEmpty(dateTime)) {
            return 0;
        }
        try {
            // Any text longer than 10 characters is parsed as a full date-time, so it must include
            // the seconds.
            return format(dateTime.trim().length() > 10 ? YMD_HMS : YMD).parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String timestampToStr(long millis) {
        return timestampToStr(millis, YMD_HMS);
    }

    public static String timestampToStr(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String timestampToYmdHms(long millis) {
        return timestampToStr(millis, YMD_HMS);
    }

    /** Whole days from today to the given day (negative once it has passed). */
    public static int distanceDays(String ymd) {
        if (StrUtil.isEmpty(ymd)) {
            return 0;
        }
        long day = strToTimestamp(getYmd(ymd));
        long today = strToTimestamp(getDateToYmd());
        // Rounding absorbs daylight-saving shifts. For example, a 23-hour gap gives 0.958 days,
        // which rounds to 1.
        return (int) Math.round((day - today) / 86400000.0);
    }

    /** 星期一 … 星期日 for a yyyy-MM-dd day. */
    public static String calcDayOfWeek(String ymd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseYmd(getYmd(ymd)));
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes WEEK_DAYS, which starts at 星期日.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
