package com.iflytek.autofly.mediagroup.model.mediastore;

/**
 * 播放信息存储表
 */
public class MediaStore {
    /**
     * 本地歌曲表
     */
    public static final String SHEET_MUSIC_LOCAL = "music_local";
    /**
     * 最近歌曲表
     */
    public static final String SHEET_MUSIC_RECENT = "music_recent";
    /**
     * 在线歌曲缓存表
     */
    public static final String SHEET_MUSIC_CACHE = "music_cache";
    /**
     * 歌单表
     */
    public static final String SHEET_MUSIC_SHEET  = "music_sheet";

    /**
     * 歌单内歌曲表
     */
    public static final String SHEET_MUSIC_PLAYLIST = "music_playlist";

    /**
     * 歌曲收藏表
     */
    public static final String SHEET_MUSIC_FAVOR = "music_favor";

    /**
     * 订阅的节目表
     */
    public static final String SHEET_PROGRAM_SUB = "program_sub";
    /**
     * 收藏的节目
     */
    public static final String SHEET_PROGRAM_FAVOR = "program_favor";
    /**
     * 最近播放的节目
     */
    public static final String SHEET_PROGRAM_RECENT = "program_recent";

    /**
     * 节目播放历史
     */
    public static final String SHEET_PROGRAM_HISTORY = "program_history";


    /**
     * 最近收听的电台
     */
    public static final String SHEET_RADIO_RECENT = "radio_recent";


    /**
     * 电台播放历史
     */
    public static final String SHEET_RADIO_HISTORY = "radio_history";

    /**
     * 断点记录表
     */
    public static final String SHEET_BREAKPOINT = "breakpoint";

    /**
     * AI推荐不喜欢过滤表
     */
    public static final String SHEET_AI_FILTERS = "ai_filters";

}
