/*
 * Holds USB mount and scan flags plus the scanned track list, which is null until setList runs and
 * null again after reset. setList and reset share mLock, so they never interleave; isNull reads
 * without it.
 */
package com.iflytek.autofly.cur.m.business.media.device;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.ArrayList;
import java.util.List;

public class UsbMusicInfo {
    public boolean mIsMount = false;
    public boolean mIsScanning = false;
    public List<AudioMeta> listData = null;
    Object mLock = new Object();

    public void setList(List<AudioMeta> list) {
        synchronized (mLock) {
            if (listData == null) {
                listData = new ArrayList<>(0);
            }
            if(listData != null) {
                listData.clear();
            }
            // Null or empty input still leaves an empty, non-null list, so isNull then reports
            // false.
            if (list == null || list.isEmpty()) {
                return;
            }
            listData.addAll(list);
        }
    }

    public void reset() {
        synchronized (mLock) {
            if (listData != null) {
                listData.clear();
                listData = null;
            }
        }
    }

    public boolean isNull() {
        boolean rtn = false;
        if (listData == null) {
            rtn = true;
        }
        return rtn;
    }
}
