/*
 * Holds the online music queue with its album id, input type, play mode, name and limit flag,
 * persisted as one JSON object under a single shared-preferences key. getInstance loads the saved
 * copy or builds a default, and save writes whichever instance it is given.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放队列
 */
public class MusicPlayList {


    private static final String KEY_MUSIC_PLAY_LIST = "music_play_list";
    public List<MusicInfo> mOnlineList = new ArrayList<>(0);
    public String mCurAlbumId = "";
    /**
     * Stores a DefaultAlbum constant by name, so it must match an enum name exactly.
     */
    public String mInputType = DefaultAlbum.IDEL.name();
    public int mPlayMode = 0;
    public String mDissName;
    public boolean hasLimit;

    public MusicPlayList() {
    }

    /**
     * No instance is cached here: each call reads shared preferences again, and when nothing was
     * saved it returns a new default.
     */
    public static  MusicPlayList getInstance() {
        MusicPlayList lastPlayList = SharedPreferencesUtil.getJsonObj(KEY_MUSIC_PLAY_LIST,MusicPlayList.class);
        if(lastPlayList == null) {
            //没有保存过时，构建一个默认的MusicPlayList
            lastPlayList = new MusicPlayList();
        }
        return lastPlayList;
    }

    /**
     * Persists the argument rather than this, so the instance to keep must be passed in.
     */
    public void save(MusicPlayList musicPlayList){

        SharedPreferencesUtil.putJsonObj(KEY_MUSIC_PLAY_LIST,musicPlayList);
    }

    public enum DefaultAlbum {
        PERSON_RADIO, DAY_RECOMMEND, TIME_RADIO,
        LOCAL_HOT, RANK,MUSIC_RADIO, MUSIC_FAVOR,
        MUSIC_RECENT, LOCAL_MUSIC, USB_MUSIC,
        READY_PLAY,DETAILS,
        MORE, IDEL, HOT_RANK
    }
}
