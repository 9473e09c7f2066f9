package com.iflytek.autofly.ent.listener;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.List;

/**
 * 获取电台本地数据的监听
 */
public interface IRadioDataListener {
    /**
     * 收藏电台的回调
     *
     * @param list 收藏电台列表
     */
    void favoredRadioChanaged(List<RadioInfo> list);

    /**
     * 播放记录的回调
     *
     * @param list 播放记录
     */
    void playHistoryChanaged(List<RadioInfo> list);

    /**
     * 播放列表的回调
     *
     * @param list 播放列表
     */
    void playListChanaged(List<RadioInfo> list);

    /**
     * 可用电台列表的回调（仅本地调频或网络电台）
     *
     * @param list 可用列表
     * @param type 电台类型
     */
    void validRadioChanaged(List<RadioInfo> list, String type);
}
