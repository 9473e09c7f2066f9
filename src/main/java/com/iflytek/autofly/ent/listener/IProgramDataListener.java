package com.iflytek.autofly.ent.listener;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.List;

/**
 * 获取节目本地数据的监听
 */
public interface IProgramDataListener {
    /**
     * 收藏节目的回调
     *
     * @param list 收藏节目列表
     */
    void favoredTrackChanaged(List<ProgramTrack> list);

    /**
     * 收藏专辑的回调
     *
     * @param list 收藏专辑列表
     */
    void favoredAlbumChanaged(List<ProgramAlbum> list);

    /**
     * 播放列表的回调
     *
     * @param list 播放列表
     */
    void trackPlayListChanaged(List<ProgramTrack> list);

    /**
     * 播放记录的回调
     *
     * @param list 播放记录
     */
    void trackPlayHistoryChanaged(List<ProgramTrack> list);

    /**
     * 专辑播放记录的回调
     *
     * @param list 专辑播放记录
     */
    void albumPlayHistoryChanaged(List<ProgramAlbum> list);

}
