package com.iflytek.autofly.ent.listener;

import androidx.annotation.Nullable;

/**
 * 电台搜索的监听
 */
public interface IRadioScanListener {

    /**
     * 电台开始搜索
     *
     * @param type 频段类型
     */
    public void onScanStart(String type);

    /**
     * 电台停止搜索
     */
    public void onScanStop(@Nullable int[] frequencies);

    /**
     * 电台搜索出错
     *
     * @param error 出错码
     */
    public void onScanError(int error);

    /**
     * 电台搜索过程中有有效电台
     *
     * @param frequency 电台的频点
     * @param isOver    是否结束
     */
    public void onScanFrequency(int frequency, boolean isOver);
}
