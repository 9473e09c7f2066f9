package com.iflytek.autofly.mediagroup.model.identify.listener;

import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;

/**
 *音乐识别结的回调接口
 */
public interface IRecognizeListener {
    //任务已经创建，录音准备阶段
    void onPreRecongnition();
    //落地歌曲信息识别成功
    void onPostRecognition(MusicItemEntity entity);
    //落地歌曲信息详情识别成功
    void onPostRecognitionUpdateDesc(MusicItemEntity entity);
    //获取到最终的结果后，进行的下一步处理
    void onPlayRecognition(MusicItemEntity entity);
    //收藏音乐
    void onFavorRecognition(MusicItemEntity entity);
    //识别主动取消
    void onCancel();
    //错误返回
    void onError(int ResCode, String msg);
}
