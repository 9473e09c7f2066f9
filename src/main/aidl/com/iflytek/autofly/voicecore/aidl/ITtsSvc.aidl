package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;

interface ITtsSvc {
    int createTtsSession(in VoiceServiceId id, int streamType, ITtsStateListener listener);
    int destroyTtsSession(in VoiceServiceId id);
    int startSpeak(in VoiceServiceId id, String text);
    int startTempSpeak(in VoiceServiceId id, String text, String tempID);
    int stopSpeak(in VoiceServiceId id);
    int pauseSpeak(in VoiceServiceId id);
    int resumeSpeak(in VoiceServiceId id);
    int setParam(in VoiceServiceId id, int paramID, int value);
}
