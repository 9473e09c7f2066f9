/*
 * Declares starting and cancelling a music recognition, clearing the last one, registering
 * IRecognizeListener callbacks and reading the result as a MusicItemEntity.
 */
package com.iflytek.autofly.mediagroup.model.identify.listener;

import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;

/**
 *音乐识别接口
 */
public interface IMusicIdentifyManager {
    void start(boolean need_favor, boolean noset, boolean isXiaoyiBibei, boolean detailType);
    void cancel();
    void clearLastRecognition();
    void registerListener(IRecognizeListener listener);
    void unRegisterListener(IRecognizeListener listener);
    MusicItemEntity getResult();
}
