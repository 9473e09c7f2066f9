/*
 * Exchanges login requests and login states with other components through Settings.Global integer
 * keys. The singleton's constructor registers content observers on the main looper. One shared
 * observer for the two KEY_CALL_LOGIN_* keys forwards each change to the single
 * ICallChangeLoginListener, and a separate observer for the third key sends the new state to every
 * listener in listenerList. Both observers read values through mContext, which only init sets, so
 * init must run before any observed key changes. notifyLoginState writes a value back to
 * Settings.Global for other components to observe.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;

import java.util.ArrayList;
import java.util.List;

public class SettingsGlobalUtil {

    private static final String TAG = "SettingsGlobalUtil";

    public static final String KEY_CALL_LOGIN_QQ = "sys.call.login.qq";
    public static final String KEY_CALL_LOGIN_XMLY = "sys.call.login.xmly";

    public static final String KEY_LOGIN_STATE_QQ = "sys.login.state.qq";
    public static final String KEY_LOGIN_STATE_XMLY = "sys.login.state.xmly";

    public static final int VALUE_LOGIN_IN = 1;
    public static final int VALUE_LOGIN_OUT = 0;

    Context mContext;


    public SettingsGlobalUtil() {
        // Registration uses ENT.I.getContext() because mContext is still null while the
        // constructor runs.
        registerGlobalDataObserver(ENT.I.getContext(), KEY_CALL_LOGIN_QQ, contentObserver);
        registerGlobalDataObserver(ENT.I.getContext(), KEY_CALL_LOGIN_XMLY, contentObserver);
        //其他订阅
        registerGlobalDataObserver(ENT.I.getContext(), "sys.login.state.changan", new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);

                // The last path segment of the settings URI is the key name, which is used to read
                // the new value, with VALUE_LOGIN_OUT as the default when the key is unset.
                String strKey = uri.getLastPathSegment();
                int state = Settings.Global.getInt(mContext.getContentResolver(), strKey, VALUE_LOGIN_OUT);
                // Iterates a copy, so a listener may remove itself during the callback without
                // disturbing the loop.
                for (ChanganLoginStateListener listener : new ArrayList<>(listenerList)) {
                    listener.loginState(state);
                }
                LogUtil.D(TAG, "sys.login.state.changan,state = "+state);
            }
        });
    }

    private static class SettingsGlobalUtilHolder {
        private static SettingsGlobalUtil INSTANCE = new SettingsGlobalUtil();
    }

    public static SettingsGlobalUtil getInstance() {
        return SettingsGlobalUtil.SettingsGlobalUtilHolder.INSTANCE;
    }

    private void registerGlobalDataObserver(Context context,
                                            String key, ContentObserver contentObserver) {
        context.getApplicationContext().getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(key),
                false,
                contentObserver);
    }

    ContentObserver contentObserver = new ContentObserver(new Handler(
            Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            String strKey = uri.getLastPathSegment();
            // An unset key reads as 0; the key name is passed along so one listener can tell the
            // two call-login keys apart.
            int requestLogin = Settings.Global.getInt(mContext.getContentResolver(), strKey, 0);
            Log.d(TAG, "onChange: uri.getLastPathSegment() = " + strKey);
            Log.d(TAG, "onChange: requestLogin = " + requestLogin);
            if (changeLoginListener != null) {
                changeLoginListener.changeLogin(strKey, requestLogin);
            }
        }

    };




    /**
     * Any exception from the write is printed and dropped, so callers get no signal that the value
     * was not stored.
     */
    private void setGlobalData(Context context, String globalKey, int globalValue) {
        try {
            Settings.Global.putInt(context.getContentResolver(), globalKey,
                    globalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held; registerChangeLoginListener replaces any earlier one.
     */
    ICallChangeLoginListener changeLoginListener;
    /**
     * Plain ArrayList, touched both by add and remove callers and by the observer on the main
     * thread.
     */
    List<ChanganLoginStateListener> listenerList = new ArrayList<>();

    public void addChanganLoginStateListener(ChanganLoginStateListener listener) {
        listenerList.add(listener);
    }

    public boolean removeChanganLoginStateListener(ChanganLoginStateListener listener) {
        return listenerList.remove(listener);
    }

    public void init(Context context) {
        mContext = context;
        // Both call-login keys are reset to -1, which is neither VALUE_LOGIN_IN nor
        // VALUE_LOGIN_OUT.
        setGlobalData(mContext, KEY_CALL_LOGIN_QQ, -1);
        setGlobalData(mContext, KEY_CALL_LOGIN_XMLY, -1);
    }


    public void notifyLoginState(String key, int value) {
        LogUtil.D(TAG, "notifyLoginState, key:" + key + ",value:" + value);
        if (mContext != null) {
            setGlobalData(mContext, key, value);
        } else {
            // Thrown when init has not yet supplied a context.
            throw new IllegalStateException(
                    "not init");
        }
    }

    /***
     * 注册监听
     * @param changeLoginListener
     */
    public void registerChangeLoginListener(ICallChangeLoginListener changeLoginListener) {
        this.changeLoginListener = changeLoginListener;
    }

    /***
     * 登录状态回调
     */
    public interface ICallChangeLoginListener {
        void changeLogin(String key, int value);
    }

    /*** changan */
    public interface ChanganLoginStateListener {
        void loginState(int value);
    }
}
