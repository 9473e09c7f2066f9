package com.iflytek.autofly.audioservice.aidl;

interface IiflyAudioFocusDispatcher {

}
