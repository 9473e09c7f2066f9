package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.aidl.IRecListener;

interface IRecSvc {
    int createRecSession(in VoiceServiceId id, IRecListener listener);
    int sessionStart(in VoiceServiceId id, int type);
    int sessionStop(in VoiceServiceId id);
    int destroyRecSession(in VoiceServiceId id, IRecListener listener);
}
