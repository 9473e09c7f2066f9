/*
 * Holds the numeric codes and string keys shared by the collector and the two uploaders. The int
 * groups are values written into the uploaded JSON: play sources, search ways, play modes and
 * operation channels. The string groups are the JSON envelope keys, the music event ids and the
 * per-field keys.
 */
package com.iflytek.autofly.collector;

/**
 * 定义业务中用到的常量
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CollConstant {

    // Values produced by MusicUploader's conversion of AudioMeta source strings and written under
    // ds; an unknown source becomes -1 there.
    public final static int COLLECTOR_ONLINE_SOURCE = 1;
    public final static int COLLECTOR_BT_SOURCE = 2;
    public final static int COLLECTOR_USB_SOURCE = 3;
    public final static int COLLECTOR_HDD_SOURCE = 4;

    // Search way codes sent under sp alongside the search text.
    public final static int COLLECTOR_TEXT_SEARCH_WAY = 1;
    public final static int COLLECTOR_DERIVATIVE_SEARCH_WAY = 2;
    public final static int COLLECTOR_HOT_SEARCH_WAY = 3;
    public final static int COLLECTOR_VOICE_SEARCH_WAY = 5;

    //播放方式
    public final static int COLLECTOR_MODE_SHUFFLE = 1;
    // getPlayParams chooses among these three from the player's loopType, and they are written as
    // pm.
    public final static int COLLECTOR_MODE_ORDER = 3;
    public final static int COLLECTOR_MODE_SINGLE = 5;

    // Operation channel codes written as oc. LOCAL, BT and USB also serve as the deviceType cases
    // in buildDeviceMusicPlayParam, and RadioUploader substitutes AI (4) when a radio's audio type
    // is 0.
    public final static int COLLECTOR_ACTION_SEARCH = 1;
    public final static int COLLECTOR_ACTION_DISS_CATEGORY = 2;
    public final static int COLLECTOR_ACTION_RANK = 3;
    public final static int COLLECTOR_ACTION_AI = 4;
    public final static int COLLECTOR_ACTION_RECENT = 5;
    public final static int COLLECTOR_ACTION_FAVOR = 6;
    public final static int COLLECTOR_ACTION_CACHE = 7;
    public final static int COLLECTOR_ACTION_NOTIFY = 8;
    public final static int COLLECTOR_ACTION_MEMORY = 9;
    public final static int COLLECTOR_ACTION_LOCAL = 10;
    public final static int COLLECTOR_ACTION_BT = 11;
    public final static int COLLECTOR_ACTION_USB = 12;
    public final static int COLLECTOR_ACTION_AUTO = 13;
    public final static int COLLECTOR_ACTION_MANUAL = 14;

    // Envelope keys every uploader writes first: event id, data type, app name, timestamp in
    // seconds and a version string.
    public static final String DT = "dt";
    public static final String TS = "ts";
    public static final String EID = "eid";
    public static final String DTN = "dtn";
    public static final String VN = "vn";
    public static final String DTN_APP_NAME_QQ = "qq";
    public static final String DTN_APP_NAME_XMLY = "xmly";
    public static final String SOURCE_MUSIC_TYPE = "music";
    public static final String SOURCE_RADIO_TYPE = "radio";

    // Music event ids chosen by callers and switched on in MusicUploader; radio events use 02xx
    // literals inside RadioUploader instead.
    public static final String MUSIC_PLAY_EID = "0101";
    public static final String MUSIC_FAVOR_EID = "0102";
    public static final String MUSIC_SEE_DISS_EID = "0103";
    public static final String MUSIC_SEE_CATEGORY_EID = "0104";
    public static final String MUSIC_CANCEL_FAVOR_EID = "0105";
    public static final String MUSIC_SEARCH_MUSIC_EID = "0106";
    public static final String MUSIC_BT_CONNECT_EID = "0107";
    public static final String MUSIC_BT_DISCONNECT_EID = "0108";
    public static final String MUSIC_BT_SWITCH_EID = "0109";
    //音乐的key
    public static final String MUSIC_KEY_SONG_NAME = "nm";
    public static final String MUSIC_KEY_SINGER = "sn";
    public static final String MUSIC_KEY_ALBUM_NAME = "an";
    public static final String MUSIC_KEY_SONG_ID = "id";
    public static final String MUSIC_KEY_SINGER_ID = "sid";
    public static final String MUSIC_KEY_ALBUM_ID = "aid";
    public static final String MUSIC_KEY_PLAY_SOURCE = "ds";
    // MUSIC_KEY_DISS and MUSIC_KEY_DISS_TITLE are the same key sl, so a play event's playlist
    // title and a see-diss event's title land in one field name.
    public static final String MUSIC_KEY_DISS = "sl";
    public static final String MUSIC_KEY_DISS_CATEGORY = "cn";
    public static final String MUSIC_KEY_GET_CHANNEL = "oc";
    public static final String MUSIC_KEY_PLAY_MODE = "pm";
    public static final String MUSIC_KEY_SEARCH_CONTENT = "sc";
    public static final String MUSIC_KEY_SEARCH_WAY = "sp";
    public static final String MUSIC_KEY_DISS_TITLE = "sl";
    // Key for the Bluetooth switch event, whose value is the String object passed to buildData.
    public static final String MUSIC_KEY_BT_SWITCH = "cw";

    //轴音乐开关
    public static final String COLLECTOR_FK_SWITCH = "1";
    public static final String COLLECTOR_MB_SWITCH = "2";
    public static final String COLLECTOR_JM_SWITCH = "3";

}
