/*
 * Holds the app's shared compile-time values: intent actions and extra keys for media broadcasts,
 * error codes, media type and play status numbers, package names, category ids and names, page
 * sizes and preference keys.
 */
package com.iflytek.autofly.program.constants;

public class Constants {

    public static final String TAG_TIME = "Statistics_Time";
    public static final int REFRESH_CYCLE = 1000;

    /**
     * FOCUS_PLAY_TAG and FOCUS_PLAY_INTENT are two distinct int codes, 1 and 2, declared beside
     * the string key PLAY_FOCUS_KEY.
     */
    public static final int FOCUS_PLAY_TAG = 1;
    public static final int FOCUS_PLAY_INTENT = 2;
    public static final String PLAY_FOCUS_KEY = "playFocus";

    /**
     * The four error codes form one block from 20001 to 20004, but they are declared out of
     * numeric order, so the source order is not ascending.
     */
    public static final int CACHE_ERROR = 20004;
    public static final int PLAYING_ERROR = 20002;
    public static final int NETWORK_EXCEPTION = 20001;
    public static final int OVER_FLOW = 20003;

    public static final String MEDIA_TRACK_EMPTY = "";
    public static final String MEDIA_TRACK_UNKNOWN = "unknown";

    public static final String HOME_PACKAGE_NAME = "com.iflytek.autofly.home";
    public static final String MUSIC_PACKAGE_NAME = "com.iflytek.autofly.music";
    public static final String RADIO_PACKAGE_NAME = "com.iflytek.autofly.radioui";
    public static final String RADIO_SERVICE_PACKAGE_NAME = "com.iflytek.autofly.radio";
    public static final String CHANNEL_NAME = "xmly";

    public static final String COVER_LARGE = "large";
    public static final String COVER_MIDDLE = "middle";
    public static final String COVER_SMALL = "small";

    public static final int PADDING_LEFT = 180;

    /**
     * Media type numbers 1 to 3 are plain ints, so a value outside this range is not rejected by
     * the type system.
     */
    public static final int MEDIA_TYPE_MUSIC = 1;
    public static final int MEDIA_TYPE_PROGRAM = 2;
    public static final int MEDIA_TYPE_RADIO = 3;

    public static final String DASH = "-";
    public static final String TILDE = "~";
    public static final String EMPTY = "";

    /**
     * MEDIA_STATUS and MEDIA_TYPE are key strings, while MEDIA_STATUS_PLAYING and
     * MEDIA_STATUS_PAUSING are the int values for the status key: playing is 1 and pausing is 0.
     */
    public static final String MEDIA_STATUS = "status";
    public static final int MEDIA_STATUS_PLAYING = 1;
    public static final int MEDIA_STATUS_PAUSING = 0;
    public static final String MEDIA_TYPE = "type";
    public static final String MEDIA_ACTION = "com.iflytek.autofly.media";
    public static final String MEDIA_MODE_ACTION = "com.iflytek.autofly.media.mode.program";
    public static final String MEDIA_QUERY_WAHT_ACTION = "com.iflytek.autofly.media.query.program";
    public static final String MEDIA_START_ACTION = "com.iflytek.autofly.mediaStart";
    public static final String MEDIA_PAUSE_ACTION = "com.iflytek.autofly.mediaPause";
    public static final String ACTION = "com.iflytek.aufofly.program.MediaControl";
    public static final String MEDIA_START_APPLICATION_KEY = "APPLICATION_NAME";
    public static final String MEDIA_START_APPLICATION_PROGRAM = "com.iflytek.autofly.program";
    public static final String MEDIA_TRACK_NAME = "name";
    public static final String MEDIA_TRACK_PICURL = "picUrl";
    public static final String MEDIA_TRACK_ARTIST = "artist";
    public static final String MEDIA_CONTROL_ACTION = "com.iflytek.autofly.mediaControl";
    public static final String MEDIA_MEMORY_ACTION = "com.iflytek.autofly.mediaReStart";

    public static final String TRACK_INFO_KEY = "trackInfoKey";

    public static final int MESSAGE_EVENT_PLAY_CURRENT = 2000;
    public static final int MESSAGE_EVENT_SHOW_DIALOG = 2001;

    public static final String BT_RECEIVE_BACK_PARAM = "backHere";

    /**
     * Category ids are strings, not numbers, so "-1" and "0" must be compared with equals, just
     * like "PAY" and "NAN". TYPE_ID_LIKE has no matching display name below.
     */
    public static final String TYPE_ID_RECOMMEND = "-1";
    public static final String TYPE_ID_HOT = "0";
    public static final String TYPE_ID_PAY = "PAY";
    public static final String TYPE_ID_LIKE = "NAN";

    public static final String TYPE_NAME_RECOMMEND = "推荐";
    public static final String TYPE_NAME_HOT = "热门";
    public static final String TYPE_NAME_PAY = "付费专辑";

    /**
     * DEFAULT_SIZE_VOICE is a tenth of DEFAULT_SIZE, 5 against 50.
     */
    public static final int DEFAULT_SIZE = 50;
    public static final int DEFAULT_SIZE_VOICE = 5;

    public static final String LAST_CLOSE_TIME = "last_close_time";

    public static final String ACTION_WIFI_SETTING_SCAN = "iflytek.intent.action.WIFI_SETTING";
}
