/*
 * Runs one song-recognition session at a time and routes its result, as a single shared instance.
 * start checks the network, notifies listeners, starts the recorder-based recognizer and arms a
 * five-second timeout. The recognizer's callbacks, set up in the constructor, stop that timeout
 * and then either send the song to a music service, open a player, or pass the result to
 * registered listeners and choose a spoken announcement. onError and cancel also stop the timeout
 * and recognition before notifying listeners, and the latest result stays readable through
 * getResult until it is cleared.
 */
package com.iflytek.autofly.mediagroup.model.identify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediagroup.model.R;
import com.iflytek.autofly.mediagroup.model.identify.constant.Constants;
import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;
import com.iflytek.autofly.mediagroup.model.identify.listener.IMusicIdentifyManager;
import com.iflytek.autofly.mediagroup.model.identify.listener.IRecognizeListener;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.StringCharsetUtil;
import com.iflytek.autofly.mediagroup.model.util.TtsUtils;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicIdentifyManager implements IMusicIdentifyManager {
    private static final String TAG = "MRManager";
    /**
     * Milliseconds that start waits for a recognition callback before the timeout handler reports
     * an error.
     */
    private static final int TIMEOUT = 5 * 1000;
    // singleton instance
    private static IMusicIdentifyManager instance = null;
    private Context mContxt;

    private RecordManager recordManager = null;

    // listener
    private List<IRecognizeListener> recognizeListeners;

    /**
     * Latest recognition result. Each onPostRecognition and onPostRecognitionUpdateDesc overwrites
     * it, and clearLastRecognition resets it to null.
     */
    private MusicItemEntity result = null;
    /**
     * Set by every start call that passes the network check, and read when the result arrives to
     * pick how it is delivered.
     */
    private boolean autoFavor = false, autoPlay = false, isPlayFromHead = false;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * singleton. Message 0 is the one timeout posted by start and removed by every completion,
     * error and cancel path.
     */
    private Handler timeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "onError timeout");
            // Goes through the same shutdown path as recognizer errors, so listeners get onError
            // with type 6 and recognition is stopped.
            onError(6, null);
        };
    };

    private String      MUSIC_COMMAND_SERVICE                   = "com.iflytek.autofly.music.commandService";
    private String MUSIC_COMMAND_KEY = "COMMAND";
    private int MUSIC_COMMAND_FAVOR_SONG = 10009;
    private String MUSIC_COMMAND_TRACK_INFO_KEY = "TRACK_INFO";

    private MusicIdentifyManager(Context context) {
        super();
        mContxt = context;
        recognizeListeners = new ArrayList<IRecognizeListener>();

        // The recorder gets its context from ENT rather than from the constructor argument, which
        // is used only for network checks, resources and starting activities and services.
        recordManager = new RecordManager(ENT.I.getContext());
        recordManager.registerListener(new IRecognizeListener() {

            @Override
            public void onPreRecongnition() {
                Log.d(TAG, "onPreRecongnition");
            }

            @Override
            public void onPostRecognition(MusicItemEntity result) {
                Log.d(TAG, "onPostRecognize");
                timeoutHandler.removeMessages(0);
                recordManager.stopRecognition();
                String tts = null;
                setResult(result);

                // autoFavor is checked first, so if both flags are set the song is favored and not
                // played. In the favor and play modes, registered listeners never receive
                // onPostRecognition.
                if(autoFavor) {
                    if (result != null) {
                        startMusicService(result);
                    }

                    // Only in favor mode, the announcement is made only when both singer and name
                    // pass hasChineseOrEnglish, and nothing is spoken while Constants.needToPlay
                    // is set.
                    if (result != null && StringCharsetUtil.hasChineseOrEnglish(result.getSinger()) && StringCharsetUtil.hasChineseOrEnglish(result.getName())) {
                        if (!Constants.needToPlay) {
                            String singerResult;
                            if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_SINGER) {
                                singerResult = TtsUtils.getTtsString("radio_recognizesong_1", result.getSinger(), result.getName());
                            } else {
                                singerResult = TtsUtils.getTtsString("radio_recognizesong_6", result.getSinger(), result.getName());
                            }
                            tts = singerResult;
                        }
                    }

                } else if (autoPlay) {
                    if (result != null) {
                        // The play-from-head flag fills startMusicActivity's isFromWakeup
                        // parameter, so true makes playback begin at time 0.
                        startMusicActivity(result, isPlayFromHead);
                    }
                } else {
                    for(IRecognizeListener lis : recognizeListeners) {
                        if(lis != null) {
                            lis.onPostRecognition(result);
                        }
                    }

                    if (result != null) {
                        // Choice of announcement: no singer and no name gives none; name only
                        // gives radio_recognizesong_3 in singer mode; singer only matches no
                        // branch and gives none.
                        if (TextUtils.isEmpty(result.getSinger()) && TextUtils.isEmpty(result.getName())) {
                            // nothing recognized, nothing to announce
                        } else if (TextUtils.isEmpty(result.getSinger()) && !TextUtils.isEmpty(result.getName())) {
                            if (!Constants.needToPlay) {
                                if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_SINGER) {
                                    tts = TtsUtils.getTtsString("radio_recognizesong_3", result.getSinger(), result.getName());
                                }
                            }
                        } else if (!TextUtils.isEmpty(result.getSinger()) && !TextUtils.isEmpty(result.getName())) {
                            // When both fields pass the character check, singer mode uses
                            // radio_recognizesong_1, one-click mode uses the local resource
                            // format, and other modes use radio_recognizesong_6. Otherwise only
                            // singer mode (_2) and song mode (_7) speak.
                            if (StringCharsetUtil.hasChineseOrEnglish(result.getSinger()) && StringCharsetUtil.hasChineseOrEnglish(result.getName())) {
                                if (!Constants.needToPlay) {
                                    String singerResult;
                                    if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_SINGER) {
                                        singerResult = TtsUtils.getTtsString("radio_recognizesong_1", result.getSinger(), result.getName());
                                    } else if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_ONCLICK) {
                                        singerResult = String.format(mContxt.getResources().getString(R.string.music_recognize_tts_result), result.getSinger(), result.getName());
                                    } else {
                                        singerResult = TtsUtils.getTtsString("radio_recognizesong_6", result.getSinger(), result.getName());
                                    }
                                    tts = singerResult;
                                }

                            } else {
                                if (!Constants.needToPlay) {
                                    if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_SINGER) {
                                        tts = TtsUtils.getTtsString("radio_recognizesong_2", result.getSinger(), result.getName());
                                    } else if (Constants.mRecognitionType == Constants.RecognitionType.RECOGNITION_SONG) {
                                        tts = TtsUtils.getTtsString("radio_recognizesong_7", result.getSinger(), result.getName());
                                    }
                                }

                            }
                        }
                    }
                }

                // A null tts means no branch chose an announcement, so nothing is spoken.
                if (tts != null) {
                    TtsUtil.ttsPlayAsynchronous(ContextUtil.libContext, tts);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int errType, String errMsg) {
                Log.d(TAG, "IRecognizeListener | onError:" + errType);
                MusicIdentifyManager.this.onError(errType, errMsg);
            }

            @Override
            public void onFavorRecognition(MusicItemEntity result) {

            }

            @Override
            public void onPlayRecognition(MusicItemEntity result) {

            }

            @Override
            public void onPostRecognitionUpdateDesc(MusicItemEntity result) {
                Log.d(TAG, "onPostRecognitionUpdateDesc");
                setResult(result);
                for(IRecognizeListener lis : recognizeListeners) {
                    if(lis != null) {
                        lis.onPostRecognitionUpdateDesc(result);
                    }
                }
            }

        });

    }

    public static IMusicIdentifyManager getInstance() {
        if(instance == null) {
            instance = new MusicIdentifyManager(ENT.I.getContext());
        }

        return instance;
    }

    /**
     * Shared by timeouts, recognizer errors and the offline check in start. Listeners are notified
     * after the pre-record is closed and before recognition is stopped.
     */
    private void onError(int errType, String errMsg){
        Log.d(TAG, "run onError");
        timeoutHandler.removeMessages(0);
        recordManager.closePreRecord();
        for(IRecognizeListener lis : recognizeListeners) {
            if(lis != null) {
                lis.onError(errType, errMsg);
            }
        }
        recordManager.stopRecognition();
    }

    private void setResult(MusicItemEntity result) {
        this.result = result;
    }

    @Override
    public void cancel() {
        Log.d(TAG, "cancel");
        timeoutHandler.removeMessages(0);
        recordManager.stopRecognition();
        for(IRecognizeListener lis : recognizeListeners) {
            if(lis != null) {
                lis.onCancel();
            }
        }
    }

    @Override
    public void clearLastRecognition() {
        setResult(null);
    }

    @Override
    public MusicItemEntity getResult() {
        return result;
    }

    @Override
    public void registerListener(IRecognizeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // event.
        if(listener != null) {
            if(!recognizeListeners.contains(listener)) {
                recognizeListeners.add(listener);
            }
        }
    }

    @Override
    public void start(boolean isFromWakeup, boolean isFavor, boolean isPlay, boolean isPlayHead) {
        // When offline, error type 10 is reported and the previous mode flags are left unchanged,
        // with no recording and no timeout.
        if (!NetworkManager.getInstance(mContxt).isNetworkAvailable()) {
            onError(10, null);
            return;
        }

        autoFavor = isFavor;
        autoPlay = isPlay;
        isPlayFromHead = isPlayHead;

        for (IRecognizeListener lis : recognizeListeners) {
            if (lis != null) {
                lis.onPreRecongnition();
            }
        }

        recordManager.startRecognition(isFromWakeup);

        // Armed after recording starts, and cancelled by the first result, error or cancel.
        timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT);
    }

    public void startMusicActivity(MusicItemEntity result, boolean isFromWakeup) {

        Intent intent = new Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH");
        intent.putExtra("android.intent.extra.focus", "vnd.android.cursor.item/provided");
        // When the flag is false, playback starts at the recognized position from
        // result.getBeginTime(). For example, true sends 0 whatever the result holds.
        intent.putExtra("android.intent.extra.begintime", isFromWakeup ? 0 : result.getBeginTime());
        intent.putExtra("android.intent.extra.extra", result.getDesc());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage("com.iflytek.autofly.music");

        // The activity is started only if some activity in the target package resolves the intent,
        // so a missing player is skipped without an exception.
        if (intent.resolveActivity(mContxt.getPackageManager()) != null) {
            mContxt.startActivity(intent);
        }
    }

    public void startMusicService(MusicItemEntity result) {
        Intent intent = new Intent(MUSIC_COMMAND_SERVICE);
        intent.putExtra(MUSIC_COMMAND_KEY, MUSIC_COMMAND_FAVOR_SONG);
        // The same description string goes under both the track-info key and the standard extra
        // key.
        intent.putExtra(MUSIC_COMMAND_TRACK_INFO_KEY, result.getDesc());
        intent.putExtra("android.intent.extra.extra", result.getDesc());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage("com.iflytek.autofly.music");
        // API 26 and later need startForegroundService to start a service in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContxt.startForegroundService(intent);
        } else {
            mContxt.startService(intent);
        }
    }

    @Override
    public void unRegisterListener(IRecognizeListener listener) {
        if(listener != null) {
            if(recognizeListeners.contains(listener)) {
                recognizeListeners.remove(listener);
            }
        }
    }

}
