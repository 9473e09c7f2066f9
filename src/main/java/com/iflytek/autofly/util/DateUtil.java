/*
 * Converts between text in one fixed pattern and Date; toStrTime and dateCompared both go through
 * parse, and each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.iflytek.autofly.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 会员到期时间等日期字符串（yyyy-MM-dd HH:mm:ss）的显示与比较
 */
public class DateUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_FORMAT = "yyyy-MM-dd";

    /**
     * 到期时间转为显示用的日期；空或无法解析时返回 ""
     */
    public static String toStrTime(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat(SHOW_FORMAT, Locale.CHINA).format(date);
    }

    public static String getCurrentFormatString() {
        // Formatted in the device's default time zone, the same zone parse assumes, so its output
        // compares consistently through dateCompared.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * first 早于 second 时返回 true；任一为空或无法解析时返回 false
     */
    public static boolean dateCompared(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        // Strictly earlier: two equal times give false.
        return a != null && b != null && a.before(b);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Lenient by default, so out-of-range fields roll over, e.g. a month of 13 becomes the
            // first month of the next year. Text after a full match is ignored.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
