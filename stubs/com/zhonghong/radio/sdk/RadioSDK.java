// Stand-in for the head unit's FM radio SDK (com.zhonghong.radio.sdk). A tuner held in memory:
// FM band, 87.5-108.0 MHz in 0.1 MHz steps; play, pause and seeking tell the registered listeners.
package com.zhonghong.radio.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class RadioSDK {
    private static final String TAG = "RadioSDK";
    private static final int MIN = 875, MAX = 1080;
    private static RadioSDK sInstance;
    private final CopyOnWriteArrayList<OnRadioInfoChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private int mFreq = MIN;
    private boolean mPlaying;

    public interface OnRadioInfoChangedListener {
        void onSearchStateChanged(boolean isSearching);

        void onPlayStateChanged(boolean isPlay);

        void onFreqChanged(String band, String freq);

        void onCollectStateChanged(boolean isCollect);
    }

    public static synchronized RadioSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RadioSDK();
        }
        return sInstance;
    }

    public void registerRadioInfoChangedListener(OnRadioInfoChangedListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public String getRadioBand() {
        return "FM";
    }

    public String getRadioFreq() {
        return String.format(Locale.ROOT, "%d.%d", mFreq / 10, mFreq % 10);
    }

    public boolean isRadioPlay() {
        return mPlaying;
    }

    public void playRadio() {
        setPlaying(true);
    }

    public void pauseRadio() {
        setPlaying(false);
    }

    public void nextRadio() {
        tune(mFreq >= MAX ? MIN : mFreq + 1);
    }

    public void prevRadio() {
        tune(mFreq <= MIN ? MAX : mFreq - 1);
    }

    public void openRadioList() {
        Log.i(TAG, "openRadioList: no radio app on this machine");
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        for (OnRadioInfoChangedListener l : mListeners) {
            l.onPlayStateChanged(playing);
        }
    }

    private void tune(int freq) {
        mFreq = freq;
        for (OnRadioInfoChangedListener l : mListeners) {
            l.onFreqChanged(getRadioBand(), getRadioFreq());
        }
    }
}
