package com.iflytek.autofly.mediagroup.model.interfac;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;

import java.util.List;

/**
 * 音乐播放相关的信息的回调接口
 */
public interface PlayInfoListener {
    /**
     * 回调播放列表的变化。当播放列表发生变化时将会回调该接口
     *
     * @param mediaList 当前的播放列表
     * @param order     当前播放列表的排序方式
     */
    void onPlayListChange(List<ProgramTrack> mediaList, PlayOrder order);

    /**
     * 回调当前的播放音频。当音乐正常播放时（主要是指onPlay指令）将会自动回调该接口。
     *
     * @param currentMedia 当前播放的音频
     */
    void onPlayTrackChange(ProgramTrack currentMedia);

    /**
     * 回调当前的播放状态。即播放、暂停、停止、或前进、后退等指令时将会回调接口。
     *
     * @param playState 当前的播放状态
     */
    void onPlayStateChange(int playState);

    /**
     * 播放出现出错时回调该接口
     *
     * @param errorCode 播放出错的错误代码
     */
    void onPlayError(int errorCode);
}
