package com.iflytek.autofly.audioservice.aidl;

interface IAudioServiceAIDLListener {

}
