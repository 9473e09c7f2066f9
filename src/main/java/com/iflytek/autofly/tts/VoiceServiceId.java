package com.iflytek.autofly.tts;

import android.os.Parcel;

/**
 * The TTS service's session id: the voice core's VoiceServiceId under this service's package.
 */
public class VoiceServiceId extends com.iflytek.autofly.voicecore.aidl.VoiceServiceId {
    public VoiceServiceId() {
    }

    protected VoiceServiceId(Parcel in) {
        super(in);
    }

    public static final Creator<VoiceServiceId> CREATOR = new Creator<VoiceServiceId>() {
        @Override
        public VoiceServiceId createFromParcel(Parcel in) {
            return new VoiceServiceId(in);
        }

        @Override
        public VoiceServiceId[] newArray(int size) {
            return new VoiceServiceId[size];
        }
    };
}
