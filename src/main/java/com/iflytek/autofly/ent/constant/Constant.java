/*
 * Groups int codes for a stream player, a local radio player and program sources into nested
 * interfaces, whose fields are implicitly public, static and final. Each group's @IntDef lets
 * Android lint flag an int argument outside the listed values. It is only a build-time check and
 * does not restrict values at run time.
 */
package com.iflytek.autofly.ent.constant;

import androidx.annotation.IntDef;

public interface Constant {

    interface StreamPlayer {

        //基础状态，未初始化
        final int STATE_IDLE = 1;
        //缓冲
        final int STATE_BUFFERING = 2;
        //暂停
        final int STATE_PAUSE = 3;
        //播放完成
        final int STATE_ENDED = 4;
        //播放中，已经从缓冲转到播放状态
        final int STATE_PLAYING = 5;

        @IntDef({STATE_IDLE, STATE_BUFFERING, STATE_PAUSE, STATE_ENDED, STATE_PLAYING })
        public @interface StreamPlayerState {}

        final int PROGRESS_DURATION = 1000;

        /**
         * Errors are all negative, so they never collide with the positive states above; source
         * errors fill -1000 to -1006.
         */
        final int ERROR_SOURCE_UNKNOWN = -1000;
        final int ERROR_SOURCE_CONTENT_TYPE = -1001;
        final int ERROR_SOURCE_DATA_SOURCE = -1002;
        final int ERROR_SOURCE_BEHIND_LIVE_WINDOW = -1003;
        final int ERROR_SOURCE_UNRECOGNIZED_INPUT_FORMAT = -1004;
        final int ERROR_SOURCE_PLAY_LIST_STUCK = -1005;
        final int ERROR_SOURCE_PLAY_LIST_RESET = -1006;
        final int ERROR_UNEXPECTED = -2000;
        final int ERROR_RENDERED = -3000;
    }

    /**
     * Play states start at 0 for unknown, so a zero-initialized int reads as PLAY_STATE_UNKNOWN.
     */
    interface LocalRadioPlayer {
        public static final int PLAY_STATE_UNKNOWN = 0;
        public static final int PLAY_STATE_PLAY = 1;
        public static final int PLAY_STATE_PAUSE = 2;
        public static final int PLAY_STATE_SCANNING = 3;
        public static final int PLAY_STATE_SCANOVER = 4;
        public static final int PLAY_STATE_AUTOSCAN_START = 5;
        public static final int PLAY_STATE_AUTOSCAN_END = 6;

        @IntDef({PLAY_STATE_UNKNOWN, PLAY_STATE_PLAY, PLAY_STATE_PAUSE,
                PLAY_STATE_SCANNING, PLAY_STATE_SCANOVER, PLAY_STATE_AUTOSCAN_START, PLAY_STATE_AUTOSCAN_END})
        public @interface PLAY_STATE {}
    }

    interface ProgramSource {

        final int UNKNOWN_SOURCE = 1000;
        final int XMLY_SOURCE = 1001;
        final int TB_SOURCE = 1002;
        final int MGDT_SOURCE = 1003;

        @IntDef({UNKNOWN_SOURCE, XMLY_SOURCE, TB_SOURCE, MGDT_SOURCE})
        public @interface SOURCE_TYPE {}
    }

}
