package com.iflytek.autofly.tts;

parcelable VoiceServiceId;
