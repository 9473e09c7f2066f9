package com.iflytek.autofly.ent.pm;

import com.iflytek.autofly.ent.pm.tts.ITtsPlayStateListener;
import com.iflytek.autofly.ent.pm.tts.TtsConfiguration;
import com.iflytek.autofly.ent.pm.tts.TtsInnerManager;

/**
 * Every call forwards to the single TtsInnerManager created in the constructor. Result codes are
 * returned unchanged.
 */
public class TtsNewsPlayManager {
    private static final String TAG = "TtsNewsPlayManager";

    private TtsInnerManager mTtsManager;

    public TtsNewsPlayManager() {
        mTtsManager = new TtsInnerManager();
    }

    /**
     * 使用默认机器码和资源路径初始化语音合成配置
     *
     * @param streamType   音频流类型
     * @param stateListener 语音合成播放状态接口
     *
     * @return 初始化结果码
     */
    public int init(int streamType, ITtsPlayStateListener stateListener) {
        String machineCode = TtsConfiguration.getDefaultMachineCode();
        String resPath = TtsConfiguration.getDefaultResPath();
        return init(machineCode, resPath, streamType, stateListener);
    }

    /**
     * 初始化语音合成配置
     *
     * @param machineCode 机器码
     * @param resPath 资源路径
     * @param streamType  音频流类型
     * @param playListener 语音合成播放状态接口
     *
     * @return 初始化结果码
     */
    public int init(String machineCode, String resPath, int streamType, ITtsPlayStateListener playListener) {
        // The listener is registered before the inner init runs.
        mTtsManager.setStateListener(playListener);
        return mTtsManager.init(machineCode, resPath, streamType);
    }

    /**
     * 启动语音合成
     *
     * @param tts 待合成的文本
     * @param speakerId 发音人id
     * @param speed 语速
     *
     * @return 启动结果码
     */
    public int start(String tts, int speakerId, int speed) {
        // The text, speaker id and speed are passed through without checks.
        return mTtsManager.startSpeak(tts, speakerId, speed);
    }

    /**
     * 暂停语音合成播放
     *
     * @return 暂停结果码
     */
    public int pause() {
        return mTtsManager.pause();
    }

    /**
     * 恢复语音合成播放
     *
     * @return 恢复结果码
     */
    public int resume() {
        return mTtsManager.resume();
    }

    /**
     * 停止语音合成
     *
     * @return 停止结果码
     */
    public int stop() {
        return mTtsManager.stop();
    }
}
