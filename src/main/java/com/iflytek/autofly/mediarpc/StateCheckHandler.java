/*
 * Handles the delayed check that initClient posts on the main looper: a bind still pending when it
 * fires is marked not bound and retried, and any other outcome resets the retry count.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 检查服务绑定状态，绑定超时则重试
 */
class StateCheckHandler extends Handler {
    final RemoteControl remoteControl;

    StateCheckHandler(RemoteControl remoteControl, Looper looper) {
        super(looper);
        this.remoteControl = remoteControl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Matches RemoteControl's private MESSAGE_CHECK_STATE, so both values must change
            // together.
            case 1001: // MESSAGE_CHECK_STATE
                Log.i(RemoteControl.TAG, "mState = " + remoteControl.mState);
                if (remoteControl.mState == Constants.ServiceBindState.STATE_BINDING) {
                    remoteControl.setBindStateAndNotify(Constants.ServiceBindState.STATE_NOT_BOUND);
                    // Example: successive timeouts retry with counts 1, 2 and 3; the fourth finds
                    // 3, leaves the state not bound and falls through to the reset, so the next
                    // forwarding call starts a fresh bind with three new retries. The return skips
                    // that reset while retrying.
                    if (RemoteControl.sRetryTimes < 3) {
                        RemoteControl.sRetryTimes++;
                        Log.e(RemoteControl.TAG, "Retry to bind service, most 3 times. sRetryTimes: "
                                + RemoteControl.sRetryTimes);
                        remoteControl.initClient();
                        return;
                    } else {
                        Log.e(RemoteControl.TAG, "Cannot bind service, please call any method later.");
                    }
                }
                RemoteControl.resetRetryTimes();
                break;
            default:
                break;
        }
    }
}
