/*
 * Collects shared constants for program queries: radio type codes, negative type ids for special
 * lists, the zoneId and typeId key names with zone values kept as text, and int codes for four
 * personal lists.
 */
package com.iflytek.autofly.cur.m.business.media.program;

public class ProgramCons {
    public static final String RADIO_TYPE_NATION = "1001";
    public static final String RADIO_TYPE_LOCAL = "1002";
    public static final String RADIO_TYPE_NETWORK = "1003";
    public static final String TYPE_ID_GUESS = "-3";
    public static final String TYPE_ID_PAY_RANK = "-2";

    /**
     * ZONE and TYPE_ID hold key names, while the other ZONE_ strings hold numeric codes written as
     * text.
     */
    public static final String ZONE = "zoneId";
    public static final String ZONE_XMLY = "1";
    public static final String ZONE_TB = "2";
    public static final String ZONE_MGDT = "3";
    public static final String ZONE_ZXDT = "10";
    public static final String TYPE_ID = "typeId";
    public static final String ZONE_AIDT = "2";
    public static final String ZONE_AIDT_TYPE_ID_ALL = "type_id_all";

    /**
     * These codes run from 1 to 4, so 0 matches none of them.
     */
    public static final int MY_SUBSCIRBER = 1;
    public static final int MY_HISTORY = 2;
    public static final int MY_BUY = 3;
    public static final int MY_VOICE = 4;
}
