/*
 * Holds state for the online radio album view: radio list entities keyed by string, a showEmpty
 * flag that starts true, and the browsed and playing album ids, play id, favored flag and play
 * state.
 */
package com.iflytek.autofly.cur.m.business.media.online_radio;

import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;

import java.util.HashMap;

public class OnlineRadioAlbumInfo {
    public boolean showEmpty = true;
    /**
     * Starts as an empty map with initial capacity 0, so the first put makes it grow.
     */
    public HashMap<String, OnlineRadioListEntity> mOnlineRadioMap = new HashMap<String, OnlineRadioListEntity>(0);

    /*************************播放器状态存储******************************/
    //专辑ID
    public String mCateId = "";
    //专辑Name
    public String mCateName = "";
    //当前播放专辑id
    public String mPlayCateId = "";
    //当前播放Id
    public String mPlayId = "";
    //当前播放是否被收藏
    public boolean mPlayIsFavored = false;

    //当前播放状态
    public int mPlayState = 3;
}
