/*
 * Callbacks that MediaPlayerHolder forwards: visualizer waveform and FFT bytes, audio focus gain
 * or loss, and track end or load failure.
 */
package com.iflytek.autofly.cur.v.ligt;

import android.media.audiofx.Visualizer;

public interface OnDataCaptureListener {

    /**
     * 波形数据
     */
    void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate);

    /**
     * 傅里叶数据
     */
    void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate);

    void onAudioFocusChange(boolean hasFocus);

    void onMusicStop();

}
