/*
 * Watches hardware key events as an accessibility service and turns steering-wheel media keys into
 * intents started on a media service, telling short presses from long ones. onKeyEvent records the
 * key on down and arms a one-second message on a background HandlerThread. KeyHandler then marks
 * the press as long and re-sends a long-press down each second until the matching up arrives, and
 * that up sends the final event. mKeyCode, isLongClick and lastSendLongTime are shared by both
 * threads and guarded by the service's lock. Holding power for ten seconds separately runs
 * powerRunnable, and every event is still handed to super.
 */
package com.iflytek.autofly;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;
import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy;

public class KeyEventService extends AccessibilityService {

    private static final String TAG = "KeyEventService";

    /**
     * Intent action for each media key sent out; the key code, action and long-press flag travel
     * in the extras named by KEY_CODE, KEY_ACTION and KEY_ISLONGCLICK.
     */
    public static final String ACTION_REMOTE_KEY = "com.iflytek.autofly.action.REMOTE_KEY";

    public static final String KEY_ISLONGCLICK = "isLongClick";
    public static final String KEY_CODE = "keyCode";
    public static final String KEY_ACTION = "action";

    /**
     * Time in ms, 10,000, that the power key must stay down before powerRunnable runs.
     */
    public static final int POWER_TIME = 1000 * 10;//10s

    /**
     * Media key being tracked from its down to its up, or -1 when none; KeyHandler stops repeating
     * once it is -1.
     */
    private int mKeyCode = -1;
    private static String KEY_GEAR_R = "sys.gear.r";
    /**
     * Elapsed-realtime millis of the last long-press send, so KeyHandler sends at most one per
     * 1000 ms.
     */
    long lastSendLongTime = 0;
    /**
     * 是否长按
     */
    private boolean isLongClick = false;

    /**
     * 上一次收到key up的时间戳
     *
     * @see #onKeyEvent(KeyEvent)
     */
    private long mLastUpTime = 0;

    /**
     * Debounce window in ms: a media down or up within 500 ms of the last accepted up is passed
     * through untouched.
     */
    private static final int MAX_KEY_UP_TIME = 500;
    private KeyHandler mHandler = null;

    public KeyEventService() {
    }

    /**
     * 发送按键
     */
    private void dispatchKey(int keyCode, int action, boolean longClick) {
        // Any exception from startService is swallowed, so a failed delivery leaves key tracking
        // running.
        try {
            Intent intent = new Intent(ACTION_REMOTE_KEY);
            intent.putExtra(KEY_ISLONGCLICK, longClick);
            intent.putExtra(KEY_CODE, keyCode);
            intent.putExtra(KEY_ACTION, action);
            intent.setPackage("com.iflytek.autofly.mediagroup");
            startService(intent);
        } catch (Exception e) {
        }
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread("key_task_handle");
        handlerThread.start();
        mHandler = new KeyHandler(handlerThread.getLooper());
        RBPointManager.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops any pending long-press message or powerRunnable along with the
        // thread.
        mHandler.getLooper().quit();
        super.onDestroy();
    }

    /**
     * 获取待机状态
     */
    private boolean isBUStandBy() {
        int syscaState = SystemPropertiesUtil.getIntProp("system.ca.standby.state", 0);
        Log.e(TAG, "待机状态： " + syscaState);
        // Property values 1 and 2 both count as standby; any other value, including the default 0,
        // does not.
        return syscaState == 1 || syscaState == 2;
    }

    private boolean isCalling() {
        boolean calling = BluetoothPhoneProxy.getInstance().isCalling();
        Log.d(TAG, "  calling  = " + calling);
        return calling;
    }

    private static boolean isGearR() {
        int gear = SystemPropertiesUtil.getIntProp(KEY_GEAR_R, 0);
        Log.i(TAG, "isGearR gear: " + gear);
        return (gear == 1);
    }

    /**
     * Runs on the handler thread only if the power key stays down for POWER_TIME with no up in
     * between.
     */
    private Runnable powerRunnable = new Runnable() {
        @Override
        public void run() {
            RBPointManager.getInstance().setMemory(true);
            Log.e(TAG, "10s power reboot end");
        }
    };

    /**
     * Synchronized because KeyHandler reads and writes the same tracking fields from its own
     * thread under the same lock.
     */
    @Override
    protected synchronized boolean onKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            default:
                // Any other key cancels a pending or repeating long-press message, though the
                // tracked key code stays set.
                mHandler.removeMessages(0);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                Log.i(TAG, "onKeyEvent keycode is " + event.toString());
                // In standby, during a call or in reverse gear, media keys skip tracking and fall
                // through to super unchanged.
                if (isBUStandBy() || isCalling() || isGearR()) {
                    //待机状态、通话中、倒车中 不响应方向盘按键长短按
                } else {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            // A press soon after a release, such as a down 200 ms after an
                            // accepted up, is ignored as a bounce.
                            if ((SystemClock.elapsedRealtime() - mLastUpTime) < MAX_KEY_UP_TIME) {
                                return super.onKeyEvent(event);
                            }
                            // Only the first key down is tracked; a different media key pressed
                            // meanwhile leaves mKeyCode alone and arms no timer.
                            if (mKeyCode == -1) {
                                mKeyCode = event.getKeyCode();
                            }

                            Log.d(TAG, "ACTION_DOWN mKeyCode: " + mKeyCode);
                            if (mKeyCode == event.getKeyCode()) {
                                // Each repeated down of the same key restarts the one-second
                                // timer.
                                longClick();
                            }
                            break;
                        case KeyEvent.ACTION_UP:
                            // Cancels repeats first so no further long send fires after release,
                            // even for an up that is then debounced.
                            mHandler.removeMessages(0);
                            long timeNow = SystemClock.elapsedRealtime();
                            if ((timeNow - mLastUpTime) < MAX_KEY_UP_TIME) {
                                return super.onKeyEvent(event);
                            }
                            // Only accepted ups move the debounce window forward.
                            mLastUpTime = timeNow;
                            Log.d(TAG, "ACTION_UP: " + mKeyCode + "==" + event.getKeyCode());
                            // An up for a key other than the tracked one drops tracking without
                            // sending anything.
                            if (mKeyCode != event.getKeyCode()) {
                                mKeyCode = -1;
                                return super.onKeyEvent(event);
                            }

                            // For example, NEXT held 2.5 s sends long downs at about 1 s and 2 s,
                            // then an up with longClick true; a 300 ms tap sends only an up with
                            // longClick false.
                            if (!isLongClick) {
                                Log.d(TAG, "onKeyEvent: keyCode:" + mKeyCode);
                                dispatchKey(mKeyCode, event.getAction(), false);
                            } else {
                                dispatchKey(mKeyCode, event.getAction(), true);
                            }
                            isLongClick = false;
                            mKeyCode = -1;
                            break;
                    }
                }
                break;


            case KeyEvent.KEYCODE_POWER:
            // Key code 218 is handled exactly like KEYCODE_POWER.
            case 218:
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        // Removing first means a repeated down restarts the ten-second count
                        // rather than queueing a second run.
                        mHandler.removeCallbacks(powerRunnable);
                        mHandler.postDelayed(powerRunnable, KeyEventService.POWER_TIME);
                        break;
                    case KeyEvent.ACTION_UP:
                        mHandler.removeCallbacks(powerRunnable);
                        break;
                }

                break;
        }

        // The default AccessibilityService result is false, so the event is not consumed and still
        // reaches the system.
        return super.onKeyEvent(event);
    }

    /**
     * 检测长按
     */
    private void longClick() {
        // Removing before sending keeps at most one message 0 queued.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 循环发送长按事件
     */
    private class KeyHandler extends Handler {

        public KeyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            synchronized (KeyEventService.this) {
                // An up resets mKeyCode to -1, which ends the repeat loop here.
                if (mKeyCode == -1) {
                    return;
                }
                isLongClick = true;
                Log.d(TAG, "meidaButtonLongClick: keyCode:" + mKeyCode);
                long now = SystemClock.elapsedRealtime();
                // Keeps long sends at least 1000 ms apart even if extra messages were queued.
                if (now - lastSendLongTime >= 1000) {
                    lastSendLongTime = now;
                    dispatchKey(mKeyCode, KeyEvent.ACTION_DOWN, true);
                }
                // Reschedules itself, so repeats continue each second until an up or another key
                // removes message 0.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
