/*
 * String codes, written as hexadecimal text, for the functions a custom button can trigger.
 * Because they are strings, compare them with equals rather than ==.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

public class CustomBtnUtil {

    /** 电话 */
    public static final String FUNCTION_PHONE = "0x1001";

    /** 拍照 */
    public static final String FUNCTION_PHOTO = "0x1002";

    /** 静音 */
    public static final String FUNCTION_SILENCE = "0x1003";

    /** 前挡除霜 */
    public static final String FUNCTION_FRONT_DEFROSTING = "0x1004";

    /** 导航模式 */
    public static final String FUNCTION_NAVIGATION_MODE = "0x1005";


}
