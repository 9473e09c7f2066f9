package com.iflytek.autofly.mediagroup;

// 舒适氛围状态回调
interface IAtmosphereListener {
    void onStateChange(int state);
}
