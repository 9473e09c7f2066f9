/*
 * Holds a temporary list of chosen tracks with a MusicDiss id, album URL and album name, plus the
 * input type as a DefaultAlbum constant name, IDEL by default.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class TempMusicChooseListInfo {
    public List<MusicInfo> mTempChooseMusicList = new ArrayList<>(0);
    public String mMusicDissId = "";
    public String mMusicAlbumUrl = "";
    public String mMusicAlbumName = "";
    /**
     * @see MusicPlayList.DefaultAlbum
     */
    public String mInputType = MusicPlayList.DefaultAlbum.IDEL.name();
}
