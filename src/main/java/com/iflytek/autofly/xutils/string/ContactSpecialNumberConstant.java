package com.iflytek.autofly.xutils.string;

/**
 * 联系人特殊电话号码
 *
 */
public final class ContactSpecialNumberConstant {

    /**
     * +86
     */
    static String SPEC_NUM_PLUS_86 = "+86";

    /**
     * 086
     */
    static String SPEC_NUM_086 = "086";

    /**
     * 86
     */
    static String SPEC_NUM_86 = "86";

    /**
     * 0086
     */
    static String SPEC_INTERNATIONAL_86 = "0086";

    /**
     * 12593
     */
    static String SPEC_NUM_12593 = "12593";

    /**
     * 17911
     */
    static String SPEC_NUM_17911 = "17911";

    /**
     * 12520
     */
    static String SPEC_NUM_12520 = "12520";

    /**
     * 12530
     */
    static String SPEC_NUM_12530 = "12530";

    /**
     * 17951
     */
    static String SPEC_NUM_17951 = "17951";
}
