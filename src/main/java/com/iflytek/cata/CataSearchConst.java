/*
 * Integer keys 1 to 4 selecting search options: full-pinyin output, result limit, fuzzy pinyin
 * output and alias dictionary support.
 */
package com.iflytek.cata;

public class CataSearchConst {
    /**
     * 内部输出全拼标识，1表示需要输出，0表示不需要输出
     */
    public static final int ISS_CATA_NEED_PY_CONTAIN=1;

    /**
     * 最多输出结果数控制
     */
    public static final int ISS_CATA_OUTPUT_LIMIT=2;

    /**
     * 拼音模糊标识，1表示需要输出模糊音，0表示不需要输出
     */
    public static final int ISS_CATA_NEED_PY_FUZZY=3;

    /**
     * 是否支持别名相关词典
     */
    public static final int ISS_CATA_NEED_ALIAS=4;
}
