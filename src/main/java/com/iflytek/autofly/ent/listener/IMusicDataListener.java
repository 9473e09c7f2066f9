package com.iflytek.autofly.ent.listener;

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

/**
 * 获取音乐本地数据的监听
 */
public interface IMusicDataListener {
    /**
     * 收藏音乐的回调
     *
     * @param list 收藏音乐列表
     */
    void favoredMusicsChanaged(List<MusicInfo> list);

    /**
     * 收藏歌单的回调
     *
     * @param list 收藏歌单列表
     */
    void favoredMusicDissChanaged(List<MusicDiss> list);

    /**
     * 播放列表的回调
     *
     * @param list 播放列表
     */
    void playListChanaged(List<MusicInfo> list);

    /**
     * 播放记录的回调
     *
     * @param list 播放记录
     */
    void playHistoryChanaged(List<MusicInfo> list);

}
