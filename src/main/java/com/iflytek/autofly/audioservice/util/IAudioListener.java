package com.iflytek.autofly.audioservice.util;

import com.iflytek.autofly.audioservice.aidl.Balance;

/**
 * 音频监听接口
 */
public interface IAudioListener {
    /**
     * 通道切换监听
     */
    public void onAudioChannel();

    /**
     * 音量变化监听
     *
     * @param audiochannel : 音频通道 参考类 AudioManager.java
     *                     AudioManager.DVD
     * @param volume       : 音量大小(同时作用于Amplifier和ChannelAmplifier)
     *                     范围: 0~14
     *                     UI对应逻辑: 0~290(由于仪表安装位置的要求,仪表最上部为0度)
     *                     注: 0值的含义: 系统(服务)首次启动时,ChannelAmplifier作用而出现对当前通道音量组
     *                     全部音量的最小值,其他只需要参考UI变化
     */
    public void onVolumeChanged(int audiochannel, int volume);

    /**
     * 伪通道增益监听
     *
     * @param audiochannel : 音频通道  参考类 AudioManager.java
     * @param volume       : 增益值( 范围 AUDIO_CHANNEL_LEVEL_MAX/ AUDIO_CHANNEL_LEVEL_MIN)
     */
    public void onChannelGainChanged(int audiochannel, int volume);

    /**
     * 中控静音监听
     *
     * @param mute : 静音值  true/false
     */
    public void onMuteChanged(boolean mute);

    /**
     * 服务状态变化回调
     *
     * @param status :Status_xxx
     */
    public void onServiceStatusChanged(int status);


    /**
     * EQ音效类型变化回调
     *
     * @param type :EQ_MODE_xxx
     */
    public void onEQModeChanged(int type);

    /**
     * EQ段变化回调
     *
     * @param freqGain : (1 + band_index) | (0xFFFFF & gain_value << 16);
     */
    public void onEqChanged(int channel, int freqGain);


    /**
     * Loudness变化回调
     *
     * @param channel 通道值
     * @param mode    0 off ; 1  loudness_level; 2 auto_loudness
     * @param gain    Loudness增益 (单位0.1dB)  0 ,
     */
    public void onLoudnessChanged(int channel, int mode, int gain);


    /**
     * 平衡值监听
     *
     * @param balance : 平衡值: 为定制 leftFront;
     *                rightFront;
     *                leftRear;
     *                rightRear;
     */
    public void onBalanceChanged(Balance balance);


    /**
     * 导航混音开关  监听
     *
     * @param enable : true 工作 false 不工作
     */
    public void onNaviMixChanged(boolean enable);

    /**
     * 导航混音比例  监听
     */
    public void onNaviMixScaleChanged(int scale);

    /**
     * 倒挡静音  监听
     */
    public void onReverseMuteChanged(boolean mute);

    /**
     * 熄屏静音  监听
     */
    public void onScreenOffMuteChanged(boolean mute);

    /**
     * 按键音  监听
     */
    public void onKeyToneChanged(boolean enable);

    /**
     * LoudnessCompensation  监听
     */
    public void onLoudnessCompensationChanged(boolean enable);

    /**
     * 车速音量开关
     */
    public void onVolumeOnSpeedChanged(boolean enable);

}
