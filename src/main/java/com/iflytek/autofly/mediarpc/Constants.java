/*
 * Holds the shared integer and string codes the media RPC types exchange: media types, source ids,
 * source and playback states, play modes, error codes, URIs, program sources and service bind
 * states. Each group is an interface of constants, so its fields are implicitly public static
 * final, and callers compare them with ==, as AudioParcel does with MediaType.
 */
package com.iflytek.autofly.mediarpc;

/**
 * Media 常量集合
 */
public class Constants {

    /**
     * 媒体类型
     */
    public interface MediaType {
        /**
         * AudioParcel picks the loader for its payload class from this value; only TYPE_MUSIC,
         * TYPE_PROGRAM, TYPE_RADIO and TYPE_AI get a dedicated loader, and other values fall back
         * to Class's loader.
         */
        int TYPE_MUSIC = 0;       // 本地 + USB + BT + Online Media Source
        int TYPE_PROGRAM = 1;     // Online Program media source
        int TYPE_RADIO = 2;       // AM + FM + Online Radio
        int TYPE_NEWS = 3;        // Online News
        int TYPE_AI = 4;          // AI
        int TYPE_OTHER = 5;       // Other media type
    }

    /**
     * 声源
     */
    public interface MediaSource {
        /**
         * Source ids are two-character strings; the same values reappear after mediaSource= in the
         * UriConstant URIs, so changing one means changing both.
         */
        String SOURCE_NULL = "01";
        String SOURCE_USB1 = "21";
        String SOURCE_USB2 = "22";
        String SOURCE_USB3 = "23";
        String SOURCE_USB4 = "24";
        String SOURCE_ONLINE_MUSIC = "25";
        String SOURCE_BT_MUSIC = "26";
        String SOURCE_LOCAL_MUSIC = "27";
        String SOURCE_ONLINE_PROGRAM = "31";
        String SOURCE_AM = "12";
        String SOURCE_FM = "11";
        String SOURCE_ONLINE_RADIO = "13";
        String SOURCE_AI = "51";
        String SOURCE_ONLINE_NEWS = "41";
        String SOURCE_OTHER = "61";
    }

    /**
     * 声源状态
     */
    public interface MediaSourceState {
        int STATE_CONNECTED = 0;
        int STATE_CONNECTING = 1;
        int STATE_DISCONNECT = 2;
    }

    /**
     * 媒体播放状态
     */
    public interface MediaPlayState {
        /**
         * Play states begin at 1, unlike MediaType, PlayMode and the source and bind state groups,
         * which begin at 0.
         */
        int STATE_IDLE = 1;
        int STATE_BUFFERING = 2;
        int STATE_PAUSE = 3;
        int STATE_ENDED = 4;
        int STATE_PLAYING = 5;
        int STATE_ERROR = 6;
        int STATE_SCAN_START = 7;
        int STATE_SCANNING = 8;
        int STATE_SCAN_END = 9;
    }

    /**
     * 播放模式
     */
    public interface PlayMode {
        int MODE_ORDER = 0;
        int MODE_SHUFFLE = 1;
        int MODE_SINGLE = 2;
        int MODE_REVERSE = 3;
    }

    /**
     * 错误码
     */
    public interface ErrorCode {
        int ERROR_OK = 0;
        /**
         * Failures are negative codes from -1001 to -1005; ERROR_OK is the only non-negative
         * value.
         */
        int ERROR_INVALID_PARAM = -1001;
        int ERROR_PARAM_OUT_OF_BOUND = -1002;
        int ERROR_PARAM_NULL = -1003;
        int ERROR_COMMON = -1004;
        int ERROR_NOT_SUPPORT = -1005;
    }

    /**
     * Uri 常量
     */
    public interface UriConstant {
        String ACTION_MEDIA = "com.iflytek.autofly.MEDIA";
        String SCHEME = "media://";
        String URI_MUSIC = "media://music";
        String URI_PROGRAM = "media://program";
        String URI_RADIO = "media://radio";
        String URI_NEWS = "media://news";
        String URI_AI = "media://ai";
        /**
         * Source-specific URIs are the base URI plus a query of KEY_MEDIA_SOURCE and a MediaSource
         * id, e.g. URI_RADIO_FM is URI_RADIO + "?" + "mediaSource=" + SOURCE_FM ("11").
         */
        String URI_RADIO_FM = "media://radio?mediaSource=11";
        String URI_RADIO_AM = "media://radio?mediaSource=12";
        String URI_RADIO_ONLINE = "media://radio?mediaSource=13";
        String URI_PROGRAM_ONLINE = "media://program?mediaSource=31";
        String URI_MUSIC_ONLINE = "media://music?mediaSource=25";
        String URI_MUSIC_BT = "media://music?mediaSource=26";
        String URI_MUSIC_LOCAL = "media://music?mediaSource=27";
        String URI_MUSIC_USB1 = "media://music?mediaSource=21";
        String URI_MUSIC_USB2 = "media://music?mediaSource=22";
        String URI_MUSIC_USB3 = "media://music?mediaSource=23";
        String URI_MUSIC_USB4 = "media://music?mediaSource=24";

        String KEY_MEDIA_SOURCE = "mediaSource=";
    }
    /**
     * 节目来源
     */
    public interface ProgramSource {
        int UNKNOWN_SOURCE = 1000;
        int XMLY_SOURCE = 1001;
        int TB_SOURCE = 1002;
        int MGDT_SOURCE = 1003;
    }

    /**
     * Service Bind State
     */
    public interface ServiceBindState {
        int STATE_BOUND = 0;
        int STATE_NOT_BOUND = 1;
        int STATE_BINDING = 2;
    }
}
