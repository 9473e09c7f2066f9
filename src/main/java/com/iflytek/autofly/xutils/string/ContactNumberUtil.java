/*
 * Cleans, classifies and formats Chinese phone numbers held as strings. Cleaning removes spaces
 * and hyphens, plus '+' in filterSpecialCharInNumber. getPrefixOfFixedNumber and
 * getPrefixOfMobileNumber find a leading area code, or one of the dial prefixes in
 * ContactSpecialNumberConstant, from digit patterns and total length. The filter and split methods
 * then strip or separate that prefix. splitPhoneNumber is the main formatting path: it cleans the
 * input, asks isMobileNumber which kind of number it is, and hands off to splitMobileNumber or
 * splitFixedNumber. All methods are static and keep no state.
 */
package com.iflytek.autofly.xutils.string;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.regex.Pattern;

/**
 * 联系人电话号码处理类
 *
 */
public class ContactNumberUtil extends BaseStringUtil {
    /**
     * Log tag passed to LogUtil.d when a method gets null or empty input.
     */
    private static final String TAG = "ContactNumberUtil";


    /**
     * 手机号（中国）
     */
    private static Pattern PHONE_NUMBER_PATTERN = Pattern
            .compile("^1\\d{10}$");


    /**
     * <p>
     * 过滤掉电话号码中的空格和连字符<br>
     * eg. 211-6328 -> 2116328
     * </p>
     *
     * @param number
     * @return
     */
    private static String filterEmptyInNumber(String number) {
        // Only splitPhoneNumber calls this. Unlike filterSpecialCharInNumber it keeps '+' and
        // strips no prefix, so '+86 139-1234-5678' becomes '+8613912345678'.
        String tmpStr = "";
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "filterEmptyInNumber() number is null or empty return empty string");
            return tmpStr;
        }

        tmpStr = number;

        /* 过滤空格 */
        tmpStr = tmpStr.replaceAll(" ", "");
        /* 过滤连字符 */
        tmpStr = tmpStr.replaceAll("-", "");
        return tmpStr;
    }

    /**
     * <p>
     * 过滤掉座机号码的地区号 <br>
     * eg. 010-88888888 -> 88888888
     * </p>
     *
     * @param number
     * @return
     */
    public static String filterPrefixOfFixedNumber(String number) {
        String tmpStr = "";

        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "filterPrefixOfFixedNumber() number is null or empty return empty string");
            return tmpStr;
        }

        tmpStr = number;

        /* 过滤空格 */
        tmpStr = tmpStr.replaceAll(" ", "");
        /* 过滤连字符 */
        tmpStr = tmpStr.replaceAll("-", "");

        // The prefix is looked up on the cleaned string because getPrefixOfFixedNumber only
        // matches all-digit strings: '010-88888888' becomes '01088888888', the prefix is '010',
        // and the result is '88888888'.
        String prefix = getPrefixOfFixedNumber(tmpStr);

        // Numbers without a recognized area code, such as mobile or 400 numbers, come back with
        // only spaces and hyphens removed.
        if (!isEmpty(prefix)) {
            tmpStr = tmpStr.substring(prefix.length());
            return tmpStr;
        }

        /* 非中国座机号码全部保留 */
        return tmpStr;
    }


    /**
     * <p>
     * 过滤电话号码中的空格、连字符和加号，并去掉手机号码的特殊前缀<br>
     * eg. +86-139-1234-5678 -> 13912345678
     * </p>
     *
     * @param number
     * @return
     */
    public static String filterSpecialCharInNumber(String number) {
        String tmpStr = "";
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "filterSpecialCharInNumber() number is null or empty return empty string");
            return tmpStr;
        }

        tmpStr = number;
        /* 过滤空格 */
        tmpStr = tmpStr.replaceAll(" ", "");
        /* 过滤连字符 */
        tmpStr = tmpStr.replaceAll("-", "");
        /* 过滤 加号 */
        tmpStr = tmpStr.replaceAll("\\+", "");

        // The plus sign is removed before prefix detection, so '+86-139-1234-5678' arrives as
        // '8613912345678' (13 chars). getPrefixOfMobileNumber then returns '86', and the remaining
        // '13912345678' is returned.
        StringBuilder stringBuilder = new StringBuilder(tmpStr);
        String prefix = getPrefixOfMobileNumber(tmpStr);

        // Without a recognized prefix the cleaned string is returned as is, whatever its length.
        if (isEmpty(prefix)) {
            return tmpStr;
        } else {
            tmpStr = stringBuilder.substring(prefix.length(),
                    stringBuilder.length());
        }

        return tmpStr;
    }


    /**
     * <p>
     * 获取座机号码的的地区号 <br>
     * eg. 02088888888 -> 020 <br>
     * 01088888888 -> 010
     * </p>
     *
     * @param number
     * @return
     */
    public static String getPrefixOfFixedNumber(String number) {

        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "getPrefixOfFixedNumber() number is null or empty return empty string");
            return "";
        }

        // Area codes are recognized only on 11-character all-digit strings. '010' or '02x'
        // followed by 8 digits gives a 3-digit code; '0', then a digit from 3 to 9, then two more
        // digits and 7 digits gives a 4-digit code, e.g. '03121234567' -> '0312'.
        if (number.matches("^010\\d{8}$")) {
            return number.substring(0, 3);
        }

        if (number.matches("^02[0-9]\\d{8}$")) {
            return number.substring(0, 3);
        }

        if (number.matches("^0[3-9][0-9]{2}\\d{7}$")) {
            return number.substring(0, 4);
        }

        // Anything else yields an empty prefix, including hyphenated input, mobile numbers and
        // 10-digit '400' numbers.
        return "";
    }

    /**
     * <p>
     * 获取手机号码的特殊前缀
     * </p>
     *
     * @param number
     * @return
     */
    public static String getPrefixOfMobileNumber(String number) {
        String prefix = "";

        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "getPrefixOfMobileNumber() number is null or empty return empty string");
            return prefix;
        }

        /* 过滤空格 */
        StringBuilder stringBuilder = new StringBuilder(number.replaceAll(" ",
                ""));
        /* 过滤连字符 */
        stringBuilder = new StringBuilder(stringBuilder.toString().replaceAll(
                "-", ""));
        // The length after removing spaces and hyphens decides which prefix is tested; each length
        // is the prefix length plus 11. Length 16 tests the five-digit constants, 15 tests '0086',
        // 14 tests '086' or '+86' and 13 tests '86'; other lengths have no prefix. Example: '0086
        // 13912345678' cleans to 15 chars whose first four are '0086'.
        if (stringBuilder.length() == 16) {
            prefix = stringBuilder.substring(0, 5);
            if (prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_12530)
                    || prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_12520)
                    || prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_17951)
                    || prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_17911)
                    || prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_12593)) {
                // 12530、12520、17951、17911、12593
                return prefix;
            }
            return "";
        } else if (stringBuilder.length() == 15) {
            prefix = stringBuilder.substring(0, 4);
            if (prefix
                    .equals(ContactSpecialNumberConstant.SPEC_INTERNATIONAL_86)) {
                // 0086
                return prefix;
            }
            return "";
        } else if (stringBuilder.length() == 14) {
            // '+86' can match only when the caller left the plus sign in place.
            // filterSpecialCharInNumber removes it first, so its 13-char remainder falls to the
            // '86' case instead.
            prefix = stringBuilder.substring(0, 3);
            if (prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_086)
                    || prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_PLUS_86)) {
                // 086、+86
                return prefix;
            }
            return "";
        } else if (stringBuilder.length() == 13) {
            prefix = stringBuilder.substring(0, 2);
            if (prefix.equals(ContactSpecialNumberConstant.SPEC_NUM_86)) {
                // 86
                return prefix;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * <p>
     * 判断是否是手机号码（以 00 开头的号码也视为手机号码）<br>
     * eg. 13912345678 return true <br>
     * 15811111111 return true <br>
     * 1581111111 return false <br>
     * 20-88888888 return false <br>
     * +86-010-88888888 return false <br>
     * 086-010-88888888 return false <br>
     * 010-88888888 return false <br>
     * 012520-010-88888888 return false
     * </p>
     *
     * @param number
     * @return
     */
    public static boolean isMobileNumber(String number) {

        // Strings of three characters or fewer are rejected before any prefix work; null is
        // checked here directly.
        if (number == null || number.length() <= 3) {
            return false;
        }

        StringBuilder stringBuilder = new StringBuilder(number);

        // Any string of four or more characters that starts with '00' counts as mobile with no
        // further checks, so '0086...' and other international forms take the mobile formatting
        // path.
        if (stringBuilder.length() > 2
                && stringBuilder.toString().startsWith("00")) {
            return true;
        }

        /* 去掉前缀 */
        String prefix = getPrefixOfMobileNumber(number);

        // The prefix length comes from the space- and hyphen-free form but is cut from the raw
        // input. The offsets line up when the input is already cleaned, as splitPhoneNumber
        // ensures. Example: '8613912345678' loses '86', and '13912345678' then matches the
        // 11-digit pattern that starts with 1.
        if (!isEmpty(prefix)) {
            String tmpStr = stringBuilder.substring(prefix.length(),
                    stringBuilder.length());
            return PHONE_NUMBER_PATTERN.matcher(tmpStr)
                    .matches();
        } else {
            return PHONE_NUMBER_PATTERN.matcher(number).matches();
        }
    }

    /**
     * <p>
     * 座机号码格式化（以指定分隔符分割）<br>
     * eg. 02088888888 -> 020 88888888
     * </p>
     *
     * @param number
     * @return
     */
    public static String splitFixedNumber(String number, String space) {
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "splitFixedNumber() number is null or empty return empty string");
            return "";
        }

        /* 获取前缀 */
        String prefix = getPrefixOfFixedNumber(number);

        // The prefix is taken from the input as given, so only 11-character all-digit numbers are
        // split: '02088888888' with ' ' gives '020 88888888'.
        if (!isEmpty(prefix)) {
            String tmpPrefix = number.substring(0, prefix.length());
            String tmpOther = number.substring(prefix.length());

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(tmpPrefix);
            strBuilder.append(space);
            strBuilder.append(tmpOther);

            return strBuilder.toString();
        }

        /* 如果是400电话，分段显示 */
        if (number.startsWith("400") && number.length() == 10) {
            // Ten-digit numbers starting with '400' are grouped 3-3-4, e.g. '4001234567' -> '400
            // 123 4567'.
            String tmpPrefix = number.substring(0, 3);
            String tmpSplit = number.substring(3, 6);
            String tmpSufix = number.substring(6, 10);

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(tmpPrefix);
            strBuilder.append(space);
            strBuilder.append(tmpSplit);
            strBuilder.append(space);
            strBuilder.append(tmpSufix);

            return strBuilder.toString();
        }

        // Other numbers, including ones still holding hyphens or of another length, are returned
        // unchanged.
        return number;
    }


    /**
     * <p>
     * 手机号码格式化（以指定分隔符分割）<br>
     * eg. 13912345678 -> 139 1234 5678
     * </p>
     *
     * @param number
     * @return
     */
    public static String splitMobileNumber(String number, String space) {
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "splitMobileNumber() number is null or empty return empty string");
            return "";
        }
        StringBuilder strBuilder = new StringBuilder(number);

        // A special prefix found here becomes its own group ahead of the 3-4-4 body:
        // '8613912345678' -> '86 139 1234 5678', and '0086' plus 11 digits gives '0086 139 1234
        // 5678'.
        String prefix = getPrefixOfMobileNumber(number);

        if (!isEmpty(prefix)) {
            String tmpPrefix = strBuilder.substring(0, prefix.length());
            String result = splitNormalMobileNumber(
                    strBuilder.substring(prefix.length()), space);
            strBuilder = new StringBuilder();
            strBuilder.append(tmpPrefix);
            strBuilder.append(space);
            strBuilder.append(result);
            return strBuilder.toString();
        } else {
            return splitNormalMobileNumber(strBuilder.toString(), space);
        }
    }

    /**
     * <p>
     * 手机号码格式化（以指定分隔符分割，超过11位的以...结尾）<br>
     * eg. 13912345678 -> 139 1234 5678
     * </p>
     *
     * @param number
     * @return
     */
    private static String splitNormalMobileNumber(String number, String space) {
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "splitNormalMobileNumber() number is null or empty return empty string");
            return "";
        }
        StringBuilder strBuilder = new StringBuilder(number);

        // Exactly 11 characters are grouped 3-4-4.
        if (strBuilder.length() == 11) {
            String prefix = strBuilder.substring(0, 3);
            String middle = strBuilder.substring(3, 7);
            String last = strBuilder.substring(7, 11);
            strBuilder = new StringBuilder();
            strBuilder.append(prefix);
            strBuilder.append(space);
            strBuilder.append(middle);
            strBuilder.append(space);
            strBuilder.append(last);
            return strBuilder.toString();
        } else if (strBuilder.length() > 11) {
            String prefix = strBuilder.substring(0, 3);
            String middle = strBuilder.substring(3, 7);
            String last = strBuilder.substring(7, 11);
            strBuilder = new StringBuilder();
            strBuilder.append(prefix);
            strBuilder.append(space);
            strBuilder.append(middle);
            strBuilder.append(space);
            strBuilder.append(last);
            strBuilder.append("...");
            return strBuilder.toString();
        } else {
            // Shorter input, such as a 10-digit number, is returned unchanged.
            return number;
        }
    }

    /**
     * <p>
     * 电话号码格式化
     * </p>
     *
     * @param number
     * @param space  电话间隔符(eg. 空格)
     * @return 格式化的电话, 不符合上述条件的原样返回
     */
    public static String splitPhoneNumber(String number, String space) {
        if (isEmpty(number)) {
            LogUtil.d(TAG,
                    "splitPhoneNumber() number is null or empty return empty string");
            return "";
        }

        // Only spaces and hyphens are removed here, and a leading '+' survives. So
        // '+8613912345678' is 14 characters, gets the '+86' prefix, passes isMobileNumber and
        // formats as '+86 139 1234 5678'.
        String tmpNumber = filterEmptyInNumber(number);

        // Anything isMobileNumber rejects goes to splitFixedNumber, which returns forms it does
        // not recognize unchanged.
        if (isMobileNumber(tmpNumber)) {
            return splitMobileNumber(tmpNumber, space);
        } else {
            return splitFixedNumber(tmpNumber, space);
        }

    }

}
