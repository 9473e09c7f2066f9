package com.iflytek.autofly.mediagroup;

import com.iflytek.autofly.mediagroup.IAtmosphereListener;

// 舒适氛围服务：按类型（101 冥想 / 201 清醒）开启，关闭，状态监听
interface IAtmosphereInterface {
    void playSongByType(int type);
    void setStateChangeListener(IAtmosphereListener listener);
    void stopAtmosphere(int type);
    void stopAudioLight();
}
