/*
 * Builds JSON event records for call and volume events and passes them as strings to
 * DataCollectManager for upload. Every record starts from the same public fields: event id, time
 * since boot, source, developer, app version and protocol version. A chain of buildPublicSignal
 * overloads fills these fields with fixed defaults. The three upload methods add nothing, one int
 * field or one string field, and return true only when the manager's upload call does; a lazily
 * created singleton provides access.
 */
package com.beltenor.apps.commoninterface.phone.upload;

import android.content.Context;
import android.os.SystemClock;

import com.beltenor.apps.commoninterface.behavior.DataCollectManager;
import com.iflytek.autofly.xutils.log.LogUtil;

import org.json.JSONObject;

/**
 * 事件上传工具类
 */
public class EventUploadUtil {
    private static final String TAG = "EventUploadUtil";

    /**
     * 打电话
     */
    public static final int INDEX_EVENT_DIAL = 2301;

    /**
     * 导航音量
     */
    public static final int INDEX_EVENT_NAVI_SOUND_VOLUME = 2302;

    /**
     * 音乐音量
     */
    public static final int INDEX_EVENT_MUSIC_SOUND_VOLUME = 2303;


    /**
     * 蓝牙音乐断开
     */
    public static final int INDEX_EVENT_MUSIC_DISCONNECT = 2304;


    /**
     * 电话接听
     */
    public static final int INDEX_EVENT_PHONE_ACCEPT = 2305;


    /**
     * 电话挂断
     */
    public static final int INDEX_EVENT_PHONE_DISCONNECT = 2306;

    /**
     * 触控接听
     */
    public static final int INDEX_EVENT_PHONE_ACCEPT_BY_TOUCH = 2307;

    /**
     * 触控挂断
     */
    public static final int INDEX_EVENT_PHONE_DISCONNECT_BY_TOUCH = 2308;

    /**
     * These fixed values fill every record's public fields through the shorter buildPublicSignal
     * overloads; EVENT_SOURCE is also the channel name passed to uploaData.
     */
    private static final String APP_DEVELOPER = "ca";
    private static final String EVENT_SOURCE = "call";
    private static final String PHONE_VERSION = "1.1.55";
    private static final String PROTOCOL_VERSION = "1.0.6";
    private static final String COMMON_SIGNAL_EVENT_ID = "eid";
    private static final String COMMOIN_SIGNAL_OCCUR_TIME = "ts";
    private static final String COMMOIN_SIGNAL_APP_TYPE = "dt";
    private static final String COMMOIN_SIGNAL_APP_DEVELOPER = "dtn";  //app 开发商简称
    private static final String COMMOIN_SIGNAL_APP_VERSION = "vn";  //app 版本号
    private static final String COMMOIN_SIGNAL_UPLOAD_PROTOCOL_VERSION = "dvn";  //上传协议的版本号
    /**
     * Keys and values for the extra field. For example,
     * uploadEventInt(INDEX_EVENT_NAVI_SOUND_VOLUME, SIGNAL_VOLUME_KEY, 8) gives a record with eid
     * 2302 and sv 8 next to the public fields.
     */
    public static final String SIGNAL_VOLUME_KEY = "sv";  //音量值
    public static final String SIGNAL_CALL_TYPE_KEY = "cct";  //通话类型
    public static final int SIGNAL_CALL_TYPE_VALUE_BLUETOOTH = 1;  //通话类型 蓝牙通话
    public static final int SIGNAL_CALL_TYPE_VALUE_OTHER = 2;  //通话类型 其他
    public static final String SIGNAL_CALL_TIME_KEY = "cl";  //通话时长

    private EventUploadUtil() {
    }

    private JSONObject buildPublicSignal(int event_id) {
        // ts is SystemClock.elapsedRealtime, milliseconds since boot, not wall-clock time, so ts
        // values can be compared only within one boot.
        return buildPublicSignal(event_id, SystemClock.elapsedRealtime());
    }

    private JSONObject buildPublicSignal(int event_id, long occurTime) {
        return buildPublicSignal(event_id, occurTime, EVENT_SOURCE, APP_DEVELOPER, PHONE_VERSION, PROTOCOL_VERSION);
    }

    private JSONObject buildPublicSignal(int event_id, long occurTime, String app_type, String appDeveloperName, String appVersionName, String protocolVersion) {
        // Any failure while filling the fields is logged and returned as null, which the upload
        // methods check before sending.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put(COMMON_SIGNAL_EVENT_ID, event_id);
            data.put(COMMOIN_SIGNAL_OCCUR_TIME, occurTime);
            data.put(COMMOIN_SIGNAL_APP_TYPE, app_type);
            data.put(COMMOIN_SIGNAL_APP_DEVELOPER, appDeveloperName);
            data.put(COMMOIN_SIGNAL_APP_VERSION, appVersionName);
            data.put(COMMOIN_SIGNAL_UPLOAD_PROTOCOL_VERSION, protocolVersion);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,"buildPublicSignal: error, eventId = " + event_id);
            return null;
        }
        return data;
    }

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private volatile static EventUploadUtil sInstance;

    public static EventUploadUtil get() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (EventUploadUtil.class) {
                if (sInstance == null) {
                    sInstance = new EventUploadUtil();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Only forwards the Context; the upload methods call DataCollectManager.getInstance()
        // directly and do not check whether init has run.
        DataCollectManager.getInstance().init(context);
    }

    public boolean uploadEvent(final int event_id) {
        LogUtil.i(TAG,"uploadEventString: event id = " + event_id);
        JSONObject data = buildPublicSignal(event_id);
        if (data != null) {
            // The record is sent as its JSON string, and the result is whatever the manager's
            // upload returns.
            return DataCollectManager.getInstance().uploaData(EVENT_SOURCE, data.toString());
        }
        LogUtil.i(TAG,"uploadEventString: public data is null, return false");
        return false;
    }

    public boolean uploadEventInt(final int event_id, final String key, final int val) {
        LogUtil.i(TAG,"uploadEventInt: event id = " + event_id + ", key = " + key + ", val = " + val);
        JSONObject data = buildPublicSignal(event_id);
        if (data != null) {
            try {
                // put replaces an existing key, so a public key such as eid here overwrites that
                // field; a failing put, such as one with a null key, is caught and returns false.
                data.put(key, val);
                return DataCollectManager.getInstance().uploaData(EVENT_SOURCE, data.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG,"uploadEventInt: error = " + e.getMessage() + ", return false");
                return false;
            }
        }
        LogUtil.i(TAG,"uploadEventInt: public data is null, return false");
        return false;
    }

    public boolean uploadEventString(final int event_id, final String key, final String val) {
        LogUtil.i(TAG,"uploadEventString: event id = " + event_id + ", key = " + key + ", val = " + val);
        JSONObject data = buildPublicSignal(event_id);
        if (data != null) {
            try {
                // With a null val, org.json's put removes the key instead of adding it, so the
                // record is sent without it.
                data.put(key, val);
                return DataCollectManager.getInstance().uploaData(EVENT_SOURCE, data.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG,"uploadEventString: error = " + e.getMessage() + ", return false");
                return false;
            }
        }
        LogUtil.i(TAG,"uploadEventString: public data is null, return false");
        return false;
    }
}
