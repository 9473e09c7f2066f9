/*
 * Contract for a TTS engine where each call except the two asynchronous ones names its session by
 * VoiceServiceId and returns an int status, with a listener supplied at creation for playback
 * events.
 */
package com.iflytek.autofly.tts.ttsservice;

import com.iflytek.autofly.tts.VoiceServiceId;

public interface ITtsEngine {

    int createTtsSession(VoiceServiceId serviceId, int moduleType, ITtsListener listener, boolean isSingleSession);

    int destroyTtsSession(VoiceServiceId serviceId);

    int pauseSpeak(VoiceServiceId serviceId);

    int resumeSpeak(VoiceServiceId serviceId);

    int setTtsParam(VoiceServiceId serviceId, int paramId, int paramValue);

    int startSpeak(VoiceServiceId serviceId, String content);

    int startSpeakLongtext(VoiceServiceId serviceId, String content);

    int stopSpeak(VoiceServiceId serviceId);

    void ttsPlayAsynchronous(String content);

    void ttsStopAsynchronous();

}
