/*
 * Checks whether a string holds at least one CJK unified ideograph or ASCII letter, after first
 * round-tripping it through the charset named "unicode"; a null input or a failed round trip gives
 * false.
 */
package com.iflytek.autofly.mediagroup.model.util;

public class StringCharsetUtil {

    /**
     * 判断是否有中文或英文
     *
     * @param str
     * @return boolean [true:含有中文或英文]
     */
    public static boolean hasChineseOrEnglish(String str) {
        if (str == null) {
            return false;
        }
        str = string2Unicode(str);
        if(str==null){
            return false;
        }

        for (char c : str.toCharArray()) {

            // Stops at the first match: "12字" returns true, while "123" or "。" returns false.
            if (isChinese(c) || isEnglish(c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeBlock.of(c)
                == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    /**
     * Only a to z and A to Z count; accented Latin letters do not.
     */
    private static boolean isEnglish(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        return false;
    }

    private static String string2Unicode(String string) {
        if(string==null){
            return null;
        }

        try {
            return new String(string.getBytes("unicode"), "unicode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
