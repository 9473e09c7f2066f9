/*
 * Requests and releases audio focus through the vendor audioservice AudioManager rather than the
 * platform one. The single instance registers an IAudioListener whose callbacks all do nothing and
 * keeps the returned manager for later focus calls. Both request methods turn the manager's result
 * into 0 when it returns 1 and into 1 otherwise, and they also return 1 when no manager was
 * obtained.
 */
package com.iflytek.autofly.mediagroup.model.tts;

import android.content.Context;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.util.Log;

import com.iflytek.autofly.audioservice.aidl.Balance;
import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.audioservice.util.IAudioListener;

public class TtsAudioFocus {

    private final static String TAG = "TtsAudioFocus";

    private Context mContext;

    /**
     * Public and unsynchronised; set by the first getInstance call.
     */
    public static TtsAudioFocus mInstance;

    private AudioManager mAudioManager = null;

    private TtsAudioFocus(Context context) {
        if (mAudioManager == null) {
            mContext = context;
            // The manager is obtained by registering this listener; every callback is empty, so
            // audio setting changes are ignored here.
            mAudioManager = AudioManager.registerListener(context, new IAudioListener() {
                @Override
                public void onServiceStatusChanged(int status) {

                }

                @Override
                public void onVolumeChanged(int audioItem, int nValue) {

                }

                @Override
                public void onMuteChanged(boolean isMute) {

                }

                @Override
                public void onEQModeChanged(int eqMode) {

                }

                @Override
                public void onEqChanged(int channel, int bandValue) {

                }

                @Override
                public void onReverseMuteChanged(boolean enable) {

                }

                @Override
                public void onChannelGainChanged(int channelNumber, int value) {

                }

                @Override
                public void onLoudnessChanged(int loudness, int frequency, int frequency_qvalue) {

                }

                @Override
                public void onLoudnessCompensationChanged(boolean isOpen) {

                }

                @Override
                public void onKeyToneChanged(boolean isKeyToneOpen) {

                }

                @Override
                public void onScreenOffMuteChanged(boolean enable) {

                }

                @Override
                public void onBalanceChanged(Balance balance) {

                }

                @Override
                public void onAudioChannel() {

                }

                @Override
                public void onVolumeOnSpeedChanged(boolean isVolumeOnSpeed) {

                }

                @Override
                public void onNaviMixChanged(boolean isOpen) {

                }

                @Override
                public void onNaviMixScaleChanged(int scale) {

                }
            });
        }
    }

    /**
     * Only the first call's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static TtsAudioFocus getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TtsAudioFocus(context);
        }
        return mInstance;
    }

    /**
     * 释放焦点
     */
    public void abandAudioFocus(OnAudioFocusChangeListener listener) {
        // Without a manager the release is skipped silently.
        if (mAudioManager != null) {
            int ret = mAudioManager.abandonAudioFocus(listener);
            Log.d(TAG, "---> abandonAudioFocus ret=" + ret);
        }
    }

    /**
     * 请求焦点
     */
    public int requestAudioFocus(OnAudioFocusChangeListener listener) {
        if (mAudioManager != null) {
            Log.d(TAG, "---> requestAudioFocus");
            // A result of 1 maps to 0 and anything else maps to 1, so callers test for 0 as
            // success: a manager returning 1 yields 0, and one returning 0 yields 1.
            if (mAudioManager.requestAudioFocus(listener, 15, 3) == 1) {
                return 0;
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * 请求焦点
     */
    public int requestNewsAudioFocus(OnAudioFocusChangeListener listener) {
        if (mAudioManager != null) {
            Log.d(TAG, "---> requestAudioFocus");
            // Same as requestAudioFocus except for the third argument, 1 instead of 3.
            if (mAudioManager.requestAudioFocus(listener, 15, 1) == 1) {
                return 0;
            } else {
                return 1;
            }
        }
        return 1;
    }
}
