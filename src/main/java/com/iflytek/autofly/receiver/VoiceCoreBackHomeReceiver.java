/*
 * Closes the program login, logout and pay windows when the voice-core back-home broadcast
 * arrives, and closes the music login window too if it is showing.
 */
package com.iflytek.autofly.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramLogoutWindowManager;
import com.iflytek.autofly.cur.v.ProgramPayWindowManager;
import com.iflytek.autofly.ent.util.LogUtil;

public class VoiceCoreBackHomeReceiver extends BroadcastReceiver {
    private static final String TAG = "VoiceCoreBackHomeReceiver";
    // 广播消息为回到主页
    public static final String ACTION = "com.iflytek.autofly.voicecoreservice.BACK_HOME";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.D(TAG, "onReceive");
        String action = intent.getAction();
        // A broadcast without an action is ignored before equals is called on it.
        if (action == null) {
            return;
        }
        LogUtil.D(TAG, "onReceive, action:" + action);
        if (action.equals(ACTION)) {
            // The three program windows are destroyed without checking whether they are shown;
            // only the music login window is checked first with isShow.
            ProgramLoginWindowManager.getInstance().destroy();
            ProgramLogoutWindowManager.getInstance().destroy();
            ProgramPayWindowManager.getInstance().destroy();
            MusicLoginWindowManager musicLoginWindowManager = MusicLoginWindowManager.getInstance();
            if(musicLoginWindowManager.isShow()) {
                musicLoginWindowManager.destroy();
            }
        }
    }
}
