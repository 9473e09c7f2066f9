/*
 * Shared string and integer constants for the radio features: language keywords, voice and intent
 * action keys, list-type tags, category labels, error texts, and numeric codes for screens, states
 * and radio kinds. The class holds no state and no methods. Code that compares strings against
 * these values depends on their exact spelling.
 */
package com.iflytek.autofly.mediagroup.model.external;

public class RadioConstants {

    public static final String NLP_CONTAIN_ONLINE = "网络";
    public static final String NLP_FAVOR_SOURCE = "收藏";
    public static final String NLP_RECENT_SOURCE = "最近";
    public static final String VOICE_BE_PLAYING = "voice_be_playing";
    public static final String VOICE_TO_PLAY = "voice_to_play";
    public static final String VOICE_TO_PLAY_FRAGMENT = "voice_to_play_fragment";
    public static final String VOICE_TO_SUGGEST = " voice_to_suggest";

    /**
     * This category list puts the ranking, online-station and national labels first and the
     * regions after them. It is the only array here that starts with the ranking label, and it
     * uses the same national label that NATION holds.
     */
    public static final String[] PROVINCE_CLASS = new String[]{"排行榜", "网络台", "国家电台", "安徽", "北京",
            "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
            "黑龙江", "河南", "湖北", "湖南", "江苏", "吉林", "江西", "辽宁",
            "内蒙古", "宁夏", "青海", "山东", "上海", "山西", "陕西", "四川",
            "天津", "新疆", "云南", "浙江"};

    /**
     * Unlike PROVINCE_CLASS, this list has no ranking label and uses the shorter national label
     * that LIST_TYPE_NATION holds. It also omits 重庆 and places the online-station label between 天津
     * and 新疆, so index positions differ between the two arrays.
     */
    public static final String[] PROVINCE_CLASS_NORANKING = new String[]{"国家台", "安徽", "北京",
            "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "黑龙江",
            "河南", "湖北", "湖南", "江苏", "吉林", "江西", "辽宁", "内蒙古",
            "宁夏", "青海", "山东", "上海", "山西", "陕西", "四川", "天津",
            "网络台", "新疆", "云南", "浙江"};

    /**
     * This list holds regions only, with no ranking or national label. It keeps 重庆 and the
     * online-station label, and the latter sits after 天津 as in PROVINCE_CLASS_NORANKING.
     */
    public static final String[] ONLY_PROVINCE_CLASS = new String[]{"安徽", "北京",
            "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
            "黑龙江", "河南", "湖北", "湖南", "江苏", "吉林", "江西", "辽宁",
            "内蒙古", "宁夏", "青海", "山东", "上海", "山西", "陕西", "四川",
            "天津", "网络台", "新疆", "云南", "浙江"};

    public static final String LIST_TYPE_NATION = "国家台";
    public static final String LIST_TYPE_SEARCH = "搜索";
    public static final String LIST_TYPE_RANKING = "排行榜";
    /**
     * The list-type tags mix Chinese labels, upper-case tags and a lower-case "am", so comparisons
     * against them must match case exactly.
     */
    public static final String LIST_TYPE_ONLINE = "ONLINE";
    public static final String LIST_TYPE_FAVOR = "FAVOR";
    public static final String LIST_TYPE_RECENT = "RECENT";
    public static final String LIST_TYPE_FM = "FM";
    public static final String LIST_TYPE_AM = "am";

    public static final String CLOSE_PLAY_LIST = "com.radio.closePlaylist";
    public static final String OPEN_PLAY_LIST = "com.radio.openPlaylist";
    public static final String OPEN_PLAY_FRAGMEMNT = "com.radio.playFragment";
    public static final String OPEN_LIB_FRAGMEMNT = "com.radio.libFragment";
    public static final String OPEN_MINE_FRAGMEMNT = "com.radio.mineFragment";

    public static final String OPEN = "OPEN";
    public static final String CLOSE = "CLOSE";
    public static final String COLLECT = "COLLECT";
    public static final String CANCEL_COLLECT = "CANCEL_COLLECT";
    public static final String INSTRUCTION = "INSTRUCTION";
    public static final String LAUNCH = "LAUNCH";
    public static final String PLAY = "PLAY";
    public static final String GOTOPLAYFRAGMENT = "goto_play_fragment";
    public static final String DELETE = "DELETE";

    public static final String RECOGN_RESULT = "RECOGN_RESULT";
    public static final String RECOGN_ABLE_TO_FAVOR = "ABLE_TO_FAVOR";

    public static final String ERROR_SEARCH_NO_RESULT = "没有搜索结果！";
    public static final String ERROR_PLAY_LOCAL = "本地电台播放错误";
    public static final String ERROR_PLAY_ONLINE = "网络电台播放错误";

    public static final String[] DEFAULT_RADIO_LABEL = {"排行榜", "国家电台"};

    public static final String NATION = "国家电台";
    public static final String RANKING = "排行榜";

    public static final String VOICE_PLAY_STATE = "voice_play_state";
    public static final String VOICE_SEMATIC_TAG = "voice_sematic_tag";
    public static final String VOICE_SEMATIC_RESULT = "voice_sematic_result";
    public static final String VOICE_NO_REUSLT = "voice_no_result";

    /**
     * Numeric codes are distinct only within their own group (0 to 2 here, 1001 to 1003 and 1 to 5
     * below). Values repeat across groups: OPEN_RECOGN_RESULT and RADIO_ONLINE are both 1.
     */
    public static final int OPEN_RADIO_PLAY_LIST = 0;
    public static final int OPEN_RECOGN_RESULT = 1;
    public static final int OPEN_ADD_CATEGORY = 2;

    public static final String OPENADDEDCATEGORY = "open_added_category";
    public static final String OPENADDCATEGORY = "open_add_category";
    public static final String UPDATECATESELECTED = "update_category_selected";
    public static final String RADIO_INFO_KEY = "radioInfoKey";
    public static final int STATE_SCANNING = 1001;
    public static final int STATE_SCAN_FAILED = 1002;
    public static final int STATE_PLAY_PAUSE = 1003;
    public static final String RADIO_FROM_NLP = "radioFromNlp";

    public static final int RADIO_ONLINE = 1;
    public static final int RADIO_LOCALAM = 2;
    public static final int RADIO_LOCALFM = 3;
    public static final int RADIO_BUSINESS_T1D = 4;
    public static final int RADIO_BUSINESS_GQ = 5;
}
