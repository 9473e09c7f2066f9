/*
 * Sends the user-center broadcasts for login success, login failure and the prompt to re-query
 * personal-center data. One shared instance keeps the Context given on first use, and each send
 * builds a fresh Intent with a fixed action and no extras.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.Context;
import android.content.Intent;

import com.iflytek.autofly.xutils.log.LogUtil;

/**
 * 个人中心发送广播
 */

public class UserCenterBroadcastUtils {

    private static final String TAG = "BroadcastUtils";
    /**
     * Set once in the constructor and used by every send method.
     */
    private Context mContext;
    private static UserCenterBroadcastUtils instance;

    private UserCenterBroadcastUtils(Context context) {
        this.mContext = context;
    }

    public static UserCenterBroadcastUtils getInstance(Context context) {
        // Locking on the class lets only one of several concurrent first callers create the
        // instance; contexts passed on later calls are ignored.
        synchronized (UserCenterBroadcastUtils.class) {
            if (instance == null) {
                instance = new UserCenterBroadcastUtils(context);
            }
            return instance;
        }
    }

    /**
     * 登陆成功
     */
    public void sendLoginSuccess() {
        Intent intentSend = new Intent();
        intentSend.setAction("com.beltenor.app.usercenter.action.LOGIN_SUCCESS");
        // Receivers get only the action string, with no payload.
        mContext.sendBroadcast(intentSend);
        LogUtil.i(TAG,"sendLoginSuccess");
    }

    /**
     * 登录失败
     */
    public void sendLoginFailed() {
        Intent intentSend = new Intent();
        intentSend.setAction("com.beltenor.app.usercenter.action.LOGIN_FAILED");
        mContext.sendBroadcast(intentSend);
        LogUtil.i(TAG,"sendLoginFailed");
    }

    /**
     * 通知查询个人中心信息
     */
    public void sendAuthorizeResult() {
        Intent intentSend = new Intent();
        // The method name says authorize result, but the action it sends is the notification to
        // re-query.
        intentSend.setAction("com.beltenor.app.usercenter.action.NOTIFICATION_TO_INQUIRE");
        mContext.sendBroadcast(intentSend);
        LogUtil.i(TAG,"sendAuthorizeResult");
    }
}
