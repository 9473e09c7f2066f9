/*
 * Holds byte codes for kinds of played music content and a separate set of string labels; no code
 * here links a byte code to a label.
 */
package com.iflytek.autofly.cur.m;

public final class MusicPlayingType {
    /**
     * 播放内容类型定义
     */
    public static final byte SuiBianTingTing_Type = 0;
    public static final byte GeXingDianTai_Type = 1;
    public static final byte TimeRadio_Type = 2;
    public static final byte MeiRiTuiJian_Type = 3;
    public static final byte YunYingGeDan_Type = 4;
    public static final byte MyLoved_Type = 5;
    public static final byte Diss_Type = 6;
    public static final byte Class_Type = 7;
    public static final byte History_Type = 8;
    public static final byte PaiHang_Type = 9;
    /**
     * Codes 10 to 15 are unassigned, and 16 to 19 do not follow declaration order: MusicRadio_Type
     * is 16, Saved_Diss 17 and Another_Radio 18.
     */
    public static final byte Saved_Diss = 17;
    public static final byte Another_Radio = 18;
    public static final byte MusicRadio_Type = 16;
    public static final byte YuYin_Type = 19;
    /**
     * The byte range is -128 to 127, so 126 fits.
     */
    public static final byte No_Type = 126;

    /**
     * These labels are an independent set of names, some in English and some in Chinese, and their
     * count and order do not mirror the byte codes above.
     */
    public static final String DISS_DISS = "DISS";
    public static final String DISS_CLASS = "CLASS";
    public static final String DISS_MYLOVE = "MYLOVE";
    public static final String DISS_PaiHang = "PAIHANG";
    public static final String DISS_SuiBianTingTing = "随便听听";
    public static final String DISS_GeXingDianTai = "个性电台";
    public static final String DISS_MusicRadio = "音乐电台";
    public static final String DISS_TimeRadio = "时间电台";
    public static final String DISS_Another_Radio = "其他听歌识曲";
    public static final String DISS_NOTYPE = "其他";
    public static final String DISS_MeiRiTuiJian = "每日推荐";
    public static final String DISS_YUNYING = "运营";
    public static final String DISS_YunYingGeDan = "运营歌单";
    public static final String DISS_SAVE = "SAVE";
    public static final String DISS_HISTORY = "HISTORY";
}
