/*
 * Wraps the six player states in a nested enum, so callers write PlayState.PLAY_STATE.
 */
package com.iflytek.autofly.program.constants;

public class PlayState {

    public enum PLAY_STATE {
        IDLE_PLAYER_STATE, PREPARED_PLAYER_STATE, PAUSE_PREPARED_PLAYER_STATE,LOADING_PLAYER_STATE, PLAYING_PLAYER_STATE, PAUSEING_PLAYER_STATE

    }
}
