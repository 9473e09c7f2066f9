package com.iflytek.autofly.dvrservice.aidl;

interface IDvrServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    int setMode(int mode);
    int enableMute(boolean enabled);
    int recordVideo(boolean start);
    int enableLock(boolean enabled);
    int setLoopDuration(int dur);
    int setLanguage(int lan);
    int format();
    int recovery();
    int enableCollisionDetection(boolean enabled);
    int enableParkingMonitor(boolean enabled);
    int switchMedia(boolean picture);
    int playMedia(boolean enabled);
    int speedUpMedia(boolean enabled);
    int setMediaLock(int lock);
    int deleteMedia(boolean picture);
    int takePicture();
    int syncDateTime();
    int getAdvState();
    int setAdvState(int arg);
}
