/*
 * Lists the two player backends that can be chosen.
 */
package com.iflytek.autofly.ent.pm.player;

public enum PlayerType {
    EXOPLAYER, MEDIAPLAYER
}
