package com.beltenor.apps.commoninterface.vehiclesetting;

interface IVehicleSettingService {
    boolean musicAlbumPicture(String path);
    boolean musicRhythmSwitchOn(boolean open);
    boolean setAudioSessionId(int audioSession);
    boolean setMusicPlayStatus(int status);
}
