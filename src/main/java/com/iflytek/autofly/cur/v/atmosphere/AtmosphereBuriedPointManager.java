/*
 * Reports comfort-atmosphere open and close events through the SoundBuriedPointManager singleton,
 * under event id 1917 with the mode sent as its decimal string; init only forwards to that
 * singleton's init.
 */
package com.iflytek.autofly.cur.v.atmosphere;

import com.iflytek.autofly.cur.v.sound.SoundBuriedPointManager;

/**
 * 舒适氛围的数据采集：开启、关闭时上报模式（101 冥想 / 201 清醒）
 */
public class AtmosphereBuriedPointManager {
    //舒适氛围
    public static final int ATMOSPHERE = 1917;

    private static final AtmosphereBuriedPointManager INSTANCE = new AtmosphereBuriedPointManager();

    private AtmosphereBuriedPointManager() {
    }

    public static AtmosphereBuriedPointManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        SoundBuriedPointManager.getInstance().init();
    }

    /**
     * For model 101 this sends 1917, "101" and OPEN; uploadClose differs only in sending CLOSE.
     */
    public void uploadOpen(int model) {
        SoundBuriedPointManager.getInstance().upload(ATMOSPHERE, String.valueOf(model), SoundBuriedPointManager.OPEN);
    }

    public void uploadClose(int model) {
        SoundBuriedPointManager.getInstance().upload(ATMOSPHERE, String.valueOf(model), SoundBuriedPointManager.CLOSE);
    }
}
