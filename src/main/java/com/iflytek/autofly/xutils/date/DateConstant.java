package com.iflytek.autofly.xutils.date;

/**
 * 日期相关常量
 */
public class DateConstant {

    /**
     * 年份记录表达式，如：2018
     */
    public static final String YEAR_PATTERN = "yyyy";

    /**
     * 月份记录表达式，如：2018-01
     */
    public static final String MONTH_PATTERN = "yyyy-MM";

    /**
     * 日期记录表达式，如：2018-01-01
     */
    public static final String DATE_PATTERN_1 = "yyyy-MM-dd";

    /**
     * 日期记录表达式，如：20180101
     */
    public static final String DATE_PATTERN_2 = "yyyyMMdd";

    /**
     * 日期记录表达式，如：18/01/01
     */
    public static final String DATE_PATTERN_3 = "yy/MM/dd";

    /**
     * 月 日期记录表达式，如：01-01
     */
    public static final String MONTH_DAY_PATTERN_1 = "MM-dd";

    /**
     * 月 日期记录表达式，如：01/01
     */
    public static final String MONTH_DAY_PATTERN_2 = "MM/dd";

    /**
     * 小时日期格式，如：2018-01-01 01
     */
    public static final String HOUR_PATTERN = "yyyy-MM-dd HH";

    /**
     * 小时日期格式，如：01
     */
    public static final String HOUR_ONLY_PATTERN = "HH";

    /**
     * 分钟日期格式，如：2018-01-01 01:01
     */
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 分钟日期格式，如：01
     */
    public static final String MINUTE_ONLY_PATTERN = "mm";

    /**
     * 日期时间记录表达式，如：2018-01-01 01:01:01
     */
    public static final String DATE_TIME_PATTERN_1 = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期时间记录表达式，如：20180101010101
     */
    public static final String DATE_TIME_PATTERN_2 = "yyyyMMddHHmmss";

}
