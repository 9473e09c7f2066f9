package com.iflytek.autofly.tts;

import com.iflytek.autofly.tts.VoiceServiceId;
import com.iflytek.autofly.tts.ITtsStateListener;

interface ITtsSvc {
    int createTtsSession(in VoiceServiceId id, int streamType, ITtsStateListener listener, boolean isImport);
    int destroyTtsSession(in VoiceServiceId id);
    String getSpeakerList(in VoiceServiceId id);
    int pauseSpeak(in VoiceServiceId id);
    int resumeSpeak(in VoiceServiceId id);
    int setParam(in VoiceServiceId id, int paramType, int paramValue);
    int setParamEx(in VoiceServiceId id, int paramType, String paramValue);
    int startSpeak(in VoiceServiceId id, String text);
    int startSpeakLongtext(in VoiceServiceId id, String text);
    int stopSpeak(in VoiceServiceId id);
}
