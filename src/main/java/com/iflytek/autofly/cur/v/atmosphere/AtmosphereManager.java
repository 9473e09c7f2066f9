/*
 * Holds process-wide comfort-atmosphere state in an eager singleton: the player holder last set
 * and the play state last passed to sendPlayChange, both overwritten without checks.
 */
package com.iflytek.autofly.cur.v.atmosphere;

import com.iflytek.autofly.cur.v.atmosphere.holder.BasePlayerHolder;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

/**
 * 进程内的舒适氛围状态：当前的氛围播放器和最近一次播放状态（2 播放，3 暂停，4 释放）
 */
public class AtmosphereManager {
    private static final String TAG = "AtmosphereManager";
    private static final AtmosphereManager INSTANCE = new AtmosphereManager();

    private BasePlayerHolder mBasePlayerHolder;
    /**
     * Starts at 4, the released state, until the first sendPlayChange call.
     */
    private int mPlayState = 4;

    private AtmosphereManager() {
    }

    public static AtmosphereManager getInstance() {
        return INSTANCE;
    }

    public void setBasePlayerHolder(BasePlayerHolder holder) {
        mBasePlayerHolder = holder;
    }

    public void sendPlayChange(int state) {
        LogUtil.I(TAG, "sendPlayChange: " + state);
        mPlayState = state;
    }
}
