/*
 * Plain mutable fields for one music list entry; MusicAdapter reads name, musicName and selected.
 */
package com.iflytek.autofly.cur.v.ligt;

public class LightMusicInfo {
    public String name;
    public boolean selected;
    public String musicName;
    public int curMusicPath;
    public int effect;
}
