/*
 * Date and time helpers built on SimpleDateFormat and Calendar in the default locale and time
 * zone. They check the clock time against an HH:mm-HH:mm window, compare Dates and convert between
 * Dates, millisecond timestamps and pattern strings. getFormatDayOutput takes today's midnight
 * from getNearbyTimeInCurrentDay and falls back to millis2TimeString, which delegates to
 * date2TimeString, so an empty pattern becomes yyyy-MM-dd along that path. Null, negative or empty
 * inputs are logged through LogUtil and reported as null or -2.
 */
package com.iflytek.autofly.xutils.date;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间工具类
 */
public class DateUtil {

    private static final String TAG = "DateUtil";

    //日期time1发生在date2之后
    public static final int DATE1_AFTER_DATE2 = -1;
    //日期time1发生在date2之前
    public static final int DATE1_BEFORE_DATE2 = 1;
    //日期发生时间相等
    public static final int DATE1_EQUALS_DATE2 = 0;

    //时间发生在时间段之前
    public static final int TIME_BEFORE_RANGE = -1;
    //时间发生在时间段之内
    public static final int TIME_IN_RANGE = 0;
    //时间发生在时间段之后
    public static final int TIME_AFTER_RANGE = 1;

    //时间发生不合法 发生出错
    public static final int TIME_OCCUR_ERROR = -2;

    //一天等于的毫秒数
    private static final long MILLISECOND_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Accepts only two-digit hours 00–23 and minutes 00–59, so "8:00" and "24:00" are rejected.
     */
    private static Pattern POSITIVE_HHMM_PATTERN = Pattern.compile("^([0-1][0-9]|2[0-3]):([0-5][0-9])$");
    public static final int SECOND2MS = 1000;
    private static final int MINUTE2S = 60;

    /**
     * 比较时间段与当前时间的关系。
     *
     * @param time 时间段，格式为 HH:mm-HH:mm，结束时间为00:00时按24:00处理
     * @return -1:时间在时间段之前 0：在时间段之内(包含左右边界) 1：时间在时间段之后 -2:时间段不合法
     */
    public static int checkTimeInRange(String time) {

        if (TextUtils.isEmpty(time)) {
            LogUtil.d(TAG, "checkTimeInRange() time is null or empty, return -2");
            return TIME_OCCUR_ERROR;
        }

        // Spaces around the dash are trimmed later; anything other than exactly two parts, such as
        // "08:00-12:00-18:00", is rejected.
        String[] splitStrings = time.split("-");
        if (splitStrings.length != 2) {
            LogUtil.d(TAG, "checkTimeInRange() time must be HH:mm-HH:mm, return -2");
            return TIME_OCCUR_ERROR;
        }

        String startTime = splitStrings[0].trim();
        String endTime = splitStrings[1].trim();

        Matcher startMatcher = POSITIVE_HHMM_PATTERN.matcher(startTime);
        Matcher endMatcher = POSITIVE_HHMM_PATTERN.matcher(endTime);

        // 在格式校验之后再转换，否则24:00无法通过校验
        if ("00:00".equals(endTime)) {
            // With default lenient parsing, "24:00" parses as midnight of the next day, so the
            // window closes at the very end of the day: "08:00-00:00" at 23:59 gives 0.
            endTime = "24:00";
        }

        if (startMatcher.matches() && endMatcher.matches()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            try {
                Date startDate = simpleDateFormat.parse(startTime);
                Date endDate = simpleDateFormat.parse(endTime);
                // Round-tripping now through HH:mm drops it to minute precision and puts it on the
                // same base date as the parsed bounds, so only clock times are compared.
                Date nowDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));

                // Windows do not wrap past midnight: for "22:00-06:00" at 23:00, now is not before
                // 22:00 but is after 06:00, so the result is 1. Both bounds count as inside:
                // "08:00-18:00" at 18:00 gives 0.
                if (nowDate.before(startDate)) {
                    return TIME_BEFORE_RANGE;
                } else if (startDate.before(nowDate) && nowDate.before(endDate)) {
                    return TIME_IN_RANGE;
                } else if (nowDate.after(endDate)) {
                    return TIME_AFTER_RANGE;
                } else if (nowDate.equals(startDate)) {
                    return TIME_IN_RANGE;
                } else if (nowDate.equals(endDate)) {
                    return TIME_IN_RANGE;
                } else {
                    return TIME_OCCUR_ERROR;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return TIME_OCCUR_ERROR;
            }
        } else {
            LogUtil.d(TAG, "checkTimeInRange() time must be HH:mm-HH:mm, return -2");
            return TIME_OCCUR_ERROR;
        }
    }

    /**
     * 比较日期的先后
     *
     * @param date1
     * @param date2
     * @return 1:date1发生在date2前 0: 发生在同一时间 -1: date1发生在date2后 -2: 参数为null
     */
    public static int compareDate(Date date1, Date date2) {

        // The sign is reversed from Date.compareTo: 1 means date1 is earlier and -1 means it is
        // later.
        if (date1 == null || date2 == null) {
            LogUtil.d(TAG, "date1 or date2 is null return -2");
            return -2;
        } else if (date1.before(date2)) {
            return DATE1_BEFORE_DATE2;
        } else if (date1.after(date2)) {
            return DATE1_AFTER_DATE2;
        } else if (date1.equals(date2)) {
            return DATE1_EQUALS_DATE2;
        }
        return -2;
    }

    /**
     * 日期转时间字符串格式
     *
     * @param date
     * @param pattern 为空时使用 yyyy-MM-dd
     * @return 如果date == null 则返回null
     */
    @Nullable
    public static String date2TimeString(Date date, String pattern) {
        if (date == null) {
            LogUtil.d(TAG, "date2TimeString() date is null return null");
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = DateConstant.DATE_PATTERN_1;
        }
        // A pattern that SimpleDateFormat cannot compile throws IllegalArgumentException out of
        // this method.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 计算两个时间之间相隔的天数
     *
     * @param date1
     * @param date2
     * @return 小于0代表 date1 在 date2之前，大于0 代表date1在date2之后 等于0 代表相等
     */
    public static int getDaysBetweenDates(long date1, long date2) {
        // Each timestamp is truncated to whole UTC days since the epoch, not local days, and the
        // two are subtracted. For example, 90,000,000 ms is day 1 and 80,000,000 ms is day 0, so
        // the result is 1 although they are under three hours apart.
        return (int) ((date1 * 1.0 / MILLISECOND_PER_DAY)) - (int) ((date2 * 1.0 / MILLISECOND_PER_DAY));
    }

    /**
     * 获取格式化的时间字符
     *
     * @param millis 时间戳
     * @param pattern 时间格式化样式
     * @return 时间戳与当前时间相比，格式结果为：昨天、今天、明天，其余按pattern格式化
     */
    @Nullable
    public static String getFormatDayOutput(long millis, String pattern) {
        long curZero = getNearbyTimeInCurrentDay(0);
        long day = millis - curZero;
        int newLongFlag = day == 0 ? 0 : day < 0 ? -1 : 1;
        // Offsets from today's local midnight use fixed 24-hour spans. Midnight minus 1 ms is
        // yesterday and midnight plus 86,400,000 ms is tomorrow. Anything before yesterday's
        // midnight or two days on goes to millis2TimeString, which returns null for negative
        // millis.
        if (newLongFlag < 0 && day >= -MILLISECOND_PER_DAY) {
            return "昨天";
        } else if (newLongFlag >= 0 && day < MILLISECOND_PER_DAY) {
            return "今天";
        } else if (day >= MILLISECOND_PER_DAY && day < 2 * MILLISECOND_PER_DAY) {
            return "明天";
        } else {
            return millis2TimeString(millis, pattern);
        }
    }

    /**
     * 获取距离今天指定天数那一天的零点时间
     *  @param startTime 相对今天的天数偏移
     *
     * @return 那一天零点的毫秒时间戳
     */
    public static long getNearbyTimeInCurrentDay(int startTime) {
        Calendar now = Calendar.getInstance();
        // Shifts by whole 24-hour multiples before zeroing the time fields; startTime 0 gives
        // today's midnight and -1 gives yesterday's.
        long time = now.getTimeInMillis() + MILLISECOND_PER_DAY * startTime;
        now.setTimeInMillis(time);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTimeInMillis();
    }

    /**
     * 毫秒时间戳转换为时间格式的字符串
     *
     * @param millis  毫秒级时间戳
     * @param pattern 时间格式
     * @return 如果millis < 0则返回null
     */
    @Nullable
    public static String millis2TimeString(long millis, String pattern) {
        if (millis < 0) {
            LogUtil.d(TAG, "millis2TimeString() millis < 0 return null");
            return null;
        }
        return date2TimeString(new Date(millis), pattern);
    }

    /**
     * 格式化时间
     *
     * @param secs
     * @return null:时间戳异常
     */
    @Nullable
    public static String secondToFormatTime(int secs) {

        if (secs < 0) {
            LogUtil.d(TAG, "secondToFormatTime() secs < 0, return null");
            return null;
        }

        String formatTime;
        int hour, minute, second, secondRest;

        // 转换分钟
        minute = secs / MINUTE2S;
        // 转换小时
        hour = minute / MINUTE2S;

        // Example: 3725 s gives 62 minutes and 1 hour, leaving 125 s, so the result is "01:02:05".
        // Hours are not capped at 24, and under an hour, such as 125 s, gives "02:05".
        if (hour > 0) {
            secondRest = secs - hour * MINUTE2S * MINUTE2S;
            minute = secondRest / MINUTE2S;
            second = secondRest % MINUTE2S;
            formatTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        } else {
            formatTime = String.format(Locale.getDefault(), "%02d:%02d", minute, secs % MINUTE2S);
        }

        return formatTime;
    }

    /**
     * 类型字符串格式，转实际的日期，如：“2019-01-01” 转 2019.1.1相对应的日期
     *  @param dateString
     * @param dateFormat
     * @return 转换异常时，返回当前系统时间对应的日期
     */
    @Nullable
    public static Date timeStringToDate(String dateString, String dateFormat) {
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(dateFormat)) {
            LogUtil.d(TAG, "timeStringToDate() dateString or format is null or empty return null");
            return null;
        }

        try {
            // Parsing is lenient and may ignore trailing text, so "2019-13-01" with yyyy-MM-dd
            // rolls over to 2020-01-01.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including an invalid pattern, yields the current time, which
            // callers cannot tell apart from a real parse result.
            return new Date(System.currentTimeMillis());
        }

    }
}
