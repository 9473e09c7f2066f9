/*
 * Answers simple digit questions about strings with precompiled regular expressions: whether any
 * digit occurs, and whether the whole string is a signed integer, a signed decimal or digits only.
 * Each check first returns false, with a debug log, for input that isEmpty rejects, then runs one
 * match against its pattern.
 */
package com.iflytek.autofly.xutils.string;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字处理类
 *
 */
public class NumberUtil extends BaseStringUtil {
    private static final String TAG = "NumberUtil";

    /**
     * Assigned in the static block below, which runs when the class is initialized, so it is set
     * before any method can use it.
     */
    private static Pattern CONTAIN_NUMBER_PATTERN;

    /*
     * 整数，包括负数
     */
    private static Pattern INTEGER_PATTERN = Pattern
            .compile("^[-\\+]?[\\d]+$");

    /**
     * 数字，包括整数和小数
     */
    private static Pattern NUMBER_PATTERN = Pattern
            .compile("[-\\+]?[0-9]+\\.?[0-9]*");


    /**
     * 正整数
     */
    private static Pattern POSITIVE_NUMBER_PATTERN = Pattern.compile("[0-9]*");


    static {
        // 判断一个字符串是否包含数字
        CONTAIN_NUMBER_PATTERN = Pattern.compile("[0-9]");

    }


    /**
     * <p>
     * 判断 content 是否包含数字
     * </p>
     *
     * @return false 表示 content 不包含数字
     */
    public static boolean containsNumber(String content) {

        if (isEmpty(content)) {
            LogUtil.d(TAG,
                    "containsNumber() content is null or empty return false");
            return false;
        }

        Matcher matcher = CONTAIN_NUMBER_PATTERN.matcher(content);

        // find() succeeds on a single ASCII digit anywhere in the text, e.g. 'abc1'.
        return matcher.find();
    }


    /**
     * <p>
     * 判断 str 是否是整数，包括负数
     * </p>
     */
    public static boolean isInteger(String str) {

        if (isEmpty(str)) {
            LogUtil.d(TAG, "isInteger() str is null or empty return false");
            return false;
        }

        return INTEGER_PATTERN.matcher(str).matches();
    }


    /**
     * <p>
     * 判断 str 是否是数字，包括整数和小数
     * </p>
     */
    public static boolean isNumber(String str) {

        if (isEmpty(str)) {
            LogUtil.d(TAG, "isNumber() str is null or empty return false");
            return false;
        }

        // matches() requires the whole string to fit, so '+3.14' and '12.' pass while '.5' and
        // '1e3' do not.
        return NUMBER_PATTERN.matcher(str).matches();
    }


    /**
     * <p>
     * 判断 str 是否是正整数
     * </p>
     */
    public static boolean isPositiveNumber(String str) {

        if (isEmpty(str)) {
            LogUtil.d(TAG, "isPositiveNumber() str is null or empty return false");
            return false;
        }

        // The pattern requires only digits, so '0' and '007' return true.
        return POSITIVE_NUMBER_PATTERN.matcher(str).matches();
    }

}
