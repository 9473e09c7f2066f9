/*
 * Turns hardware media-button presses into click and long-press callbacks. A single eagerly
 * created instance registers an active MediaSession whose callback runs on the main looper, so
 * analyzeIntent and the shared press state are only touched from that thread. Each key event
 * passes a debounce and a per-key press counter: three DOWN events for the same key make a long
 * press, while an UP before that makes a click. A vehicle listener tracks reverse gear, and while
 * it is engaged both callbacks are dropped.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.iflytek.autofly.systemservice.util.FlySystemManager;
import com.iflytek.autofly.systemservice.util.ISystemListener;

/**
 * 物理按键监听的工具
 */
public class EntiyKeyUtil {

    /**
     * Built at class load; callers share it through getInstance and must call init before events
     * can be turned into callbacks.
     */
    private static EntiyKeyUtil mSelf = new EntiyKeyUtil();

    private static final String TAG = "EntiyKeyUtil";

    /**
     * Bound to the main looper, so session callbacks arrive on the UI thread whichever thread
     * calls registerMediaSession.
     */
    private Handler mHandler;

    /**
     * Added to the session flags next to the public ones, which is why registerMediaSession
     * suppresses the lint constant check.
     */
    private static final int FLAG_EXCLUSIVE_GLOBAL_PRIORITY = 1 << 16;

    /**
     * Debounce window in milliseconds, measured from the last accepted ACTION_UP and applied to
     * both DOWN and UP.
     */
    private static final int MAX_KEY_UP_TIME = 500;

    private long mLastUpTime = 0;

    private MediaSession mSession;

    private Context mContext;
    private MediaSession.Callback mSessionCallback;

    /**
     * -1 means no key is latched; the first accepted DOWN latches its code, and each accepted UP
     * resets it to -1.
     */
    private int mKeyCode = -1;

    private boolean isCtrling = false;

    private boolean mIsAstern = false;
    /**
     * DOWN events counted for the latched key, clamped at 3; a value of 3 means the press has
     * already become a long press.
     */
    int mTouchNum = 0;

    //上次一长按发送事件的时间
    long lastSendLongTime = 0l;

    public interface MediaButtonCall {
        void onMediaButtonClickUp(int keycode);

        void onMediaButtonLongTouch(int keycode);
    }

    private MediaButtonCall mCallback;

    private PlaybackState mPlaybackState;


    public static EntiyKeyUtil getInstance() {
        return mSelf;
    }

    private EntiyKeyUtil() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void init(Context context, MediaButtonCall callback) {
        mContext = context;
        mCallback = callback;

        PlaybackState.Builder bu = new PlaybackState.Builder();
        // Reported to the session as a fixed playing state at position 0 and speed 1; nothing here
        // updates it later.
        mPlaybackState = bu.setState(PlaybackState.STATE_PLAYING, 0, 1f).build();

        mSessionCallback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                Log.d(TAG, "onMediaButtonEvent: " + mediaButtonIntent);
                // Filtering runs first, and super still gets every event afterwards.
                analyzeIntent(mediaButtonIntent);
                return super.onMediaButtonEvent(mediaButtonIntent);
            }

        };

        // mSessionCallback and mPlaybackState must be built first, because registerMediaSession hands
        // them to the session.
        registerMediaSession();
        registerCarProperty();
    }

    private void registerCarProperty() {
        Log.d(TAG, "registerCarProperty");
        FlySystemManager.registerListener(ContextUtil.libContext, new ISystemListener() {
            @Override
            public void onProgress(int operationType, int progress) {

            }

            @Override
            public void onCarConfigChanged(String tag, int value) {

            }

            @Override
            public void onUniqueCodeInited() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onServiceStatusChanged(int status) {

            }

            @Override
            public void onVehicleStateChanged(String stateTag, int value) {
                Log.d(TAG, " vehicleStateType =  vehicleState =  " + value);
                // 1000 为倒车档
                if ("gear".equals(stateTag)) {
                    if (1000 == value) {
                        mIsAstern = true;
                    } else {
                        mIsAstern = false;
                    }
                }
            }
        });
    }

    /*
     * intent中包含了多个按键的事件，通知MEDIA_BUTTON，ACTION_DOWN,ACTION_UP最后会发送多个ACTION_UP按键，我们需要自己过滤一下*/
    private void analyzeIntent(Intent intent) {
        Log.d(TAG, "analyzeIntent: " + intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));

        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        // Events with a zero down time are dropped before they can touch the counter or the
        // debounce timer.
        if (keyEvent.getDownTime() == 0) {
            Log.d(TAG, "mediaButton.getDownTime() == 0");
            return;
        }

        int action = keyEvent.getAction();

        switch (action) {
            case KeyEvent.ACTION_DOWN:

                // 时间小于500ms，认为是抖动的
                if (System.currentTimeMillis() - mLastUpTime < MAX_KEY_UP_TIME) {
                    // For example, an UP accepted at t=1000 ms makes any event before t=1500 ms
                    // return here without changing state.
                    return;
                }
                if (mKeyCode == -1) {
                    mKeyCode = keyEvent.getKeyCode();
                }

                Log.d(TAG, "ACTION_DOWN mKeyCode: " + mKeyCode);
                //如果很短间隔，中间其它键值，则重新计算
                if (this.mKeyCode != keyEvent.getKeyCode()) {
                    // A different key clears the count but keeps the latched code, so that other
                    // key's UP later lands in the reset branch.
                    mTouchNum = 0;
                    return;
                }

                //统计多连点中的次数
                if (this.mKeyCode == keyEvent.getKeyCode()) {
                    mTouchNum++;
                    //多次点击导致长按，最多稳3次
                    if (mTouchNum >= 3) {
                        mTouchNum = 3;
                        // While a key is held, the third DOWN reaches here; further repeats stay
                        // at 3 and call again, and the 1000 ms throttle in meidaButtonLongClick
                        // spaces the callbacks.
                        meidaButtonLongClick(mKeyCode);
                    }
                }

                break;

            case KeyEvent.ACTION_UP:

                // 时间小于500ms，认为是抖动的
                if (System.currentTimeMillis() - mLastUpTime < MAX_KEY_UP_TIME) {
                    return;
                }
                // Set before the key check, so even an UP that produces no click opens a new
                // debounce window.
                mLastUpTime = System.currentTimeMillis();

                Log.d(TAG, "ACTION_UP: " + mKeyCode + "==" + keyEvent.getKeyCode());
                // A short press (one DOWN, then the UP of the same key) gives a click; after a
                // long press the count is 3, so the release only resets state.
                if (this.mKeyCode == keyEvent.getKeyCode() && mTouchNum < 3) {
                    meidaButtonClick(mKeyCode);
                } else {
                    //异常的时候
                    mKeyCode = -1;
                    mTouchNum = 0;
                    return;
                }

                mKeyCode = -1;
                mTouchNum = 0;
                break;
            default:
                break;
        }
    }

    private void meidaButtonClick(int keyCode) {
        Log.d(TAG, "meidaButtonClick: keyCode:" + keyCode);
        // While reversing, the press is discarded rather than deferred.
        if (mCallback != null && !mIsAstern) {
            mCallback.onMediaButtonClickUp(keyCode);
        }
    }

    /* 长按物理按键发送需要设置一个时间间隔*/
    private void meidaButtonLongClick(int keyCode) {
        Log.d(TAG, "meidaButtonLongClick: keyCode:" + keyCode);
        if (mCallback != null && !mIsAstern) {
            //长按物理按键增加最小事件间隔，为1000ms
            if (System.currentTimeMillis() - lastSendLongTime >= 1000) {
                lastSendLongTime = System.currentTimeMillis();
                mCallback.onMediaButtonLongTouch(keyCode);
            }
        }
    }


    public void destroyMediaSession() {
        // Releases the session and clears these fields; a later registerMediaSession
        // without init passes nulls to the new session.
        if (mSession != null) {
            mSession.release();
            mSession = null;
        }
        mPlaybackState = null;
        mSessionCallback = null;
    }

    @SuppressLint("WrongConstant")
    public void registerMediaSession() {
        // Any earlier session is released before a new one is built.
        if (mSession != null) {
            mSession.release();
        }

        // Falls back to the library context when init has not supplied one.
        if (mContext == null) {
            mContext = ContextUtil.libContext;
        }

        if (mContext == null) {
            Log.d(TAG, "mContext=null");
            return;
        }
        mSession = new MediaSession(mContext, this.getClass().getSimpleName());
        // The callback and playback state used here are the ones init built.
        mSession.setCallback(mSessionCallback, mHandler);
        mSession.setPlaybackState(mPlaybackState);
        mSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | FLAG_EXCLUSIVE_GLOBAL_PRIORITY);
        mSession.setActive(true);
        Log.d(TAG, "registerMediaSession: ");
    }
}
