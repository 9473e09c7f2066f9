/*
 * Groups search results into three lists, of MusicDiss, MusicAlbum and AudioMeta entries, each
 * starting empty rather than null.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicAlbum;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchInfo {
    public List<MusicDiss> mMusicDissList = new ArrayList<>(0);
    public List<MusicAlbum> mMusicAlbumList = new ArrayList<>(0);
    public List<AudioMeta> mMusicInfoList = new ArrayList<>(0);
}
