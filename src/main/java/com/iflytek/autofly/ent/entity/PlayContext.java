/*
 * Base for the playback context classes, holding the int play state that subclasses read directly
 * because it is protected.
 */
package com.iflytek.autofly.ent.entity;

public class PlayContext {
    protected int playState;

    public int getPlayState() {
        return this.playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
