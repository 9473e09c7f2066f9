/*
 * Reacts to a gesture-control broadcast by moving playback to the next or previous item of
 * whatever media type PlayManager reports as current. A gesture is acted on only while
 * AudioFocusManager reports that focus is held. For AI media a previous gesture is answered with
 * speech instead of a move. For program media, reaching either end of the list produces a spoken
 * notice rather than a move.
 */
package com.iflytek.autofly.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsHelper;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.List;

/**
 * 车机手势切换
 */
public class ChangAnGestureReceiver extends BroadcastReceiver {
    private final static String TAG = "ChangAnGestureReceiver";
    public static String ACTION = "com.beltenor.apps.aiservice.GESTURE_CONTROL_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION.endsWith(action) && AudioFocusManager.getInstance().hasFocus()) {
            String type = intent.getStringExtra("type");
            Log.d(TAG, "onReceive type = " + type);
            int pmMediaType = PlayManager.getInstance().getCurrentMediaType();

            // In AI mode PRE never reaches prevByMediaType; the string resource is spoken and the
            // method returns.
            if (pmMediaType == Constants.MediaType.TYPE_AI && "PRE".equalsIgnoreCase(type)) {
                TtsHelper.getInstance().startSpeak(ContextUtil.libContext.getResources().getString(R.string.ai_control_pre_def), null);
                return;
            }
            if (pmMediaType == Constants.MediaType.TYPE_PROGRAM) {
                int progress = PlayManager.getInstance().getCurrentPlayIndexByMediaType(pmMediaType);
                List trackList = PlayManager.getInstance().getAudioListByMediaType(pmMediaType);

                // With 5 tracks and current index 4, NEXT speaks the last-item notice and returns;
                // a null list skips this check.
                if (trackList != null && progress == (trackList.size() - 1) && "NEXT".equalsIgnoreCase(type)) {
                    TtsHelper.getInstance().startSpeak("已经是最后一个了", null);
                    return;
                }

                if (progress == 0 && "PRE".equalsIgnoreCase(type)) {
                    TtsHelper.getInstance().startSpeak("已经是第一个了", null);
                    return;
                }
            }

            // Types are compared ignoring case; a type that is neither NEXT nor PRE, including
            // null, does nothing.
            if ("NEXT".equalsIgnoreCase(type)) {
                PlayManager.getInstance().nextByMediaType(pmMediaType);
            }

            if ("PRE".equalsIgnoreCase(type)) {
                PlayManager.getInstance().prevByMediaType(pmMediaType);
            }
        }
    }
}
