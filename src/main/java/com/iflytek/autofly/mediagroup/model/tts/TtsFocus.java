/*
 * Requests and releases audio focus through the platform AudioManager taken from the context's
 * audio service, with the same shape as TtsAudioFocus. requestAudioFocus asks for transient focus
 * that allows ducking, requestNewsAudioFocus asks for full focus, and both return 0 when granted
 * and 1 when refused or when no manager exists.
 */
package com.iflytek.autofly.mediagroup.model.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.util.Log;

public class TtsFocus {

    private final static String TAG = "TtsAudioFocus";

    private Context mContext;

    public static TtsFocus mInstance;

    private AudioManager mAudioManager = null;

    private TtsFocus(Context context) {
        if (mAudioManager == null) {
            mContext = context;
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Not synchronised; the first context supplied is the one used to look up the system service.
     */
    public static TtsFocus getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TtsFocus(context);
        }
        return mInstance;
    }

    /**
     * 释放焦点
     */
    public void abandAudioFocus(OnAudioFocusChangeListener listener) {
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
            // AUDIOFOCUS_REQUEST_GRANTED maps to 0; any other result maps to 1.
            if (mAudioManager.requestAudioFocus(listener, 15, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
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
            if (mAudioManager.requestAudioFocus(listener, 15, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return 0;
            } else {
                return 1;
            }
        }
        return 1;
    }
}
