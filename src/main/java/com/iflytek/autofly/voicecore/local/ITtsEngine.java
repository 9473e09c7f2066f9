/*
 * Contract for a text-to-speech engine whose sessions are keyed by VoiceServiceId: a session is
 * created with an audio source id and listener, calls on the same id start, pause, resume, stop
 * and tune speech, and destroyTtsSession ends it. The two asynchronous methods take no id and
 * return nothing, so callers get no status from them.
 */
package com.iflytek.autofly.voicecore.local;

import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

public interface ITtsEngine {

	/**
	 * 创建ttsSession
	 * 
	 * @param voiceServiceId
	 * @param audioSrcId
	 * @param ttsListener
	 */
	public int createTtsSession(VoiceServiceId voiceServiceId, int audioSrcId,
			ITtsListener ttsListener);

	/**
	 * 销毁ttsSession
	 */
	public int destroyTtsSession(VoiceServiceId voiceServiceId);

	/**
	 * 播放
	 */
	public int startSpeak(VoiceServiceId voiceServiceId, String text);

	/**
	 * 停止播放
	 */
	public int stopSpeak(VoiceServiceId voiceServiceId);

	/**
	 * 暂停
	 */
	public int pauseSpeak(VoiceServiceId voiceServiceId);

	/**
	 * 恢复
	 */
	public int resumeSpeak(VoiceServiceId voiceServiceId);

	/**
	 * 设置tts参数
	 */
	public int setTtsParam(VoiceServiceId voiceServiceId, int paramId, int value);

	/**
	 * 语音播放接口，异步方式
	 */
	public void ttsPlayAsynchronous(String text);

	/**
	 * 语音停止播放接口，异步方式
	 */
	public void ttsStopAsynchronous();
}
