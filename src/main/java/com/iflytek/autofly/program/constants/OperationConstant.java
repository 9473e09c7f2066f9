/*
 * Defines the command strings of two operation families, INSTYPE and OPERATION, plus list keywords
 * and a small list of source names.
 */
package com.iflytek.autofly.program.constants;

import java.util.ArrayList;

public class OperationConstant {

    /**
     * 操作 INSTYPE 类型
     */

    public static final String INSTYPE_PLAY = "PLAY"; //播放
    /**
     * "OPEN" and "PLAY" appear in both families, so a received string alone does not tell which
     * family it belongs to.
     */
    public static final String INSTYPE_OPEN = "OPEN"; //打开
    public static final String INSTYPE_CLOSE = "CLOSE"; //关闭
    public static final String INSTYPE_PAUSE = "PAUSE"; //暂停
    public static final String INSTYPE_NEXT = "NEXT"; //下一首
    public static final String INSTYPE_PAST = "PAST"; //上一首
    /**
     * INSTYPE_PAST and INSTYPE_PREVIOUS are different strings, so equals on one never matches the
     * other.
     */
    public static final String INSTYPE_PREVIOUS = "PREVIOUS";
    public static final String INSTYPE_LIKE = "LIKE"; //喜欢
    public static final String INSTYPE_DISLIKE = "DISLIKE"; //不喜欢
    public static final String INSTYPE_REPEAT = "REPEAT"; //重播
    public static final String INSTYPE_REVERSE = "REVERSE";
    public static final String INSTYPE_CANCEL_COLLECT = "CANCEL_COLLECT"; //取消收藏
    public static final String INSTYPE_CANCEL_BOOK = "CANCEL_BOOK"; //取消预约
    public static final String INSTYPE_ORDER_TRANS = "ORDER_TRANS"; //切换顺序
    public static final String INSTYPE_COLLECT = "COLLECT"; //收藏
    public static final String INSTYPE_ORDER = "ORDER";
    public static final String INSTYPE_BOOK = "BOOK"; //预约
    public static final String INSTYPE_CLOSE_PLAY_LIST = "CLOSE_LIST"; //关列表
    public static final String INSTYPE_BROADCAST_SINGER = "BROADCAST_SINGER"; //播歌手
    public static final String INSTYPE_BROADCAST_SONG = "BROADCAST_SONG"; //播放歌曲
    /**
     * Here the values differ from the constant names: the constant holds "BROADCAST_PROGRAM" and
     * the next one holds "BROADCAST_HOST". Matching is on the value.
     */
    public static final String INSTYPE_SEARCH_PROGRAM = "BROADCAST_PROGRAM"; //搜索节目
    public static final String INSTYPE_SEARCH_PRESENTER = "BROADCAST_HOST"; //搜索说话人

    public static final String OPENLIST = "OPEN_LIST";
    public static final String PLAYLIST = "PLAY_LIST";

    /**
     * SOURCE_LIKE is public, static and not final, so any code can modify or replace it. The 5 is
     * only an initial capacity and does not cap the size.
     */
    public static ArrayList<String> SOURCE_LIKE = new ArrayList<String>(5);

    static {
        // The static block runs once during class initialisation, so the list holds its single
        // entry before any field is read.
        SOURCE_LIKE.add("订阅");
    }

    /**
     * 操作 OPERATION 类型
     */

    public static final String OPERATION_OPEN = "OPEN";
    public static final String OPERATION_PLAY = "PLAY";
    public static final String OPERATION_EXIT = "EXIT";
    public static final String OPERATION_INSTRUCTION = "INSTRUCTION";
    public static final String OPERATION_BACK = "BACK";
    public static final String OPERATION_QUERY = "QUERY";

}
