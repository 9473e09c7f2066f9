/*
 * Turns sound and headrest setting changes into analytics events and sends them off the calling
 * thread. The three entry points map a (type, mode) pair to an event id and a value, then call one
 * of the upload overloads. Each upload builds a JSON object with the event id, the current time in
 * seconds, the fixed "dt", "dtn" and "vn" values, and the value under "sc" or under a key the
 * caller gives. The JSON is turned into a string on the calling thread, and a Runnable posted
 * through Dispatch hands that string to DataCollectManager. The class is a lazily created
 * singleton, and init passes the library context to DataCollectManager.
 */
package com.iflytek.autofly.cur.v.sound;

import com.google.gson.JsonObject;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.beltenor.apps.commoninterface.behavior.DataCollectManager;

public class SoundBuriedPointManager {

    //采集数据
    private static final String EID = "eid";
    private static final String TS = "ts";
    private static final String DT = "dt";
    private static final String DTN = "dtn";
    private static final String VN = "vn";
    private static final String UT = "ut";
    private static final String SC = "sc";


    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference before the constructor has finished.
     */
    private static volatile SoundBuriedPointManager manager;
    /**
     * Used twice: as the "dt" value inside the payload, and as the first argument of every
     * uploaData call.
     */
    private static final String RECOMMEND = "systemsetting";
    private static final String RECOMMEND_NAME = "xf";

    //关闭
    public static final int CLOSE = 2;
    //打开
    public static final int OPEN = 1;
    //人资座椅模式 / 头枕模式
    public static final int HEADREST = 1913;
    //左右头枕开关数据采集使用
    public static final int HEADREST_LEFT_RIGHT = 1914;
    //音场模式
    public static final int PRESET_SOUND = 1912;
    //扬声器 前后
    public static final int LOUD_SPEAKER_BEFORE_AFTER = 1910;
    //扬声器 左右
    public static final int LOUD_SPEAKER_LEFT_RIGHT = 1911;
    //均衡
    public static final int EQUALIZER = 1906;
    //自定义高
    public static final int CUSTOM_HIGH = 1907;
    //自定义中
    public static final int CUSTOM_MEDIUM = 1908;
    //自定义低
    public static final int CUSTOM_LOW = 1909;
    /**
     * Sent by HeadBuriedPoint types 2 and 3, with mode passed straight through as an int.
     */
    public static final int NAVIGATION = 1915;
    public static final int BLUETOOTH = 1916;

    //灯光
    public static final int LIGHT_SHOW = 1801;
    //灯光  无损音源
    public static final int LIGHT_SHOW_SONG = 1802;
    //灯光  无损音源
    public static final int LIGHT_SHOW_SONG_CUSTOM = 1803;
    /**
     * Shared by all four upload overloads; each call overwrites it and then copies it into its own
     * payload before posting.
     */
    private long currentTime;

    /**
     * 头枕开关数据采集
     *
     * @type 0--座椅模式，1--左右头枕开关，2--导航，3--蓝牙
     */
    public void HeadBuriedPoint(int type, int mode) {
        // Type 0 sends OPEN only when mode is 3 and CLOSE for any other mode, so upload(1913, 1)
        // follows from mode 3. Type 1 sends mode as a string, types 2 and 3 send it as an int, and
        // any other type sends nothing.
        switch (type) {
            case 0:
                if (mode == 3) {
                    upload(HEADREST, OPEN);
                } else {
                    upload(HEADREST, CLOSE);
                }
                break;
            case 1:
                upload(HEADREST_LEFT_RIGHT, String.valueOf(mode));
                break;
            case 2:
                upload(NAVIGATION, mode);
                break;
            case 3:
                upload(BLUETOOTH, mode);
                break;
        }
    }

    /**
     * 座驾特效----》音场模式
     *
     * @type 0-音场模式，1-扬声器前后，2-扬声器左右
     */
    public void SoundBuriedPoint(int type, int mode) {
        // For type 0 the mode is remapped before sending (1 becomes 3, 2 becomes 1, 3 becomes 2),
        // so mode 2 becomes upload(1912, 1). Any other mode sends nothing. Types 1 and 2 send mode
        // as a string.
        switch (type) {
            case 0:
                if (mode == 1) {
                    upload(PRESET_SOUND, 3);
                }
                if (mode == 2) {
                    upload(PRESET_SOUND, 1);
                }
                if (mode == 3) {
                    upload(PRESET_SOUND, 2);
                }
                break;
            case 1:
                upload(LOUD_SPEAKER_BEFORE_AFTER, String.valueOf(mode));
                break;
            case 2:
                upload(LOUD_SPEAKER_LEFT_RIGHT, String.valueOf(mode));
                break;
        }
    }


    /**
     * 座驾特效-》均衡
     *
     * @type 1   均衡
     * 2   自定义高
     * 3   自定义中
     * 4   自定义低
     */
    public void EffectBuriedPoint(int type, int mode) {
        // Types here start at 1, unlike the other two methods: 1 to 4 map to event ids 1906 to
        // 1909, with mode sent as a string. Type 0 or any value above 4 sends nothing.
        switch (type) {
            case 1:
                upload(EQUALIZER, String.valueOf(mode));
                break;
            case 2:
                upload(CUSTOM_HIGH, String.valueOf(mode));
                break;
            case 3:
                upload(CUSTOM_MEDIUM, String.valueOf(mode));
                break;
            case 4:
                upload(CUSTOM_LOW, String.valueOf(mode));
                break;
        }
    }


    private SoundBuriedPointManager() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SoundBuriedPointManager getInstance() {
        if (manager == null) {
            synchronized (SoundBuriedPointManager.class) {
                if (manager == null) {
                    manager = new SoundBuriedPointManager();
                }
            }
        }
        return manager;
    }

    public void init() {
        DataCollectManager.getInstance().init(ContextUtil.libContext);
    }

    /**
     * 采集数据
     */
    public void upload(final int eid, int mode) {
        // Integer division cuts milliseconds down to whole seconds; for example, 12,999 ms becomes
        // 12.
        currentTime = System.currentTimeMillis() / 1000;

        JsonObject dataJsonObj = new JsonObject();

        dataJsonObj.addProperty(EID, eid);
        dataJsonObj.addProperty(TS, currentTime);
        dataJsonObj.addProperty(DT, RECOMMEND);
        dataJsonObj.addProperty(DTN, RECOMMEND_NAME);
        dataJsonObj.addProperty(VN, "6.4");
        // This int overload writes "sc" as a JSON number, while the String overload writes it as a
        // JSON string, so mode 1 gives "sc":1 here and "sc":"1" there.
        dataJsonObj.addProperty(SC, mode);


        // The payload is fixed as a string before posting, so the background task never reads
        // currentTime or the JsonObject again.
        final String data = dataJsonObj.toString();
        // The upload runs on Dispatch's sub thread, so the caller returns without waiting for it.
        Dispatch.I.postOnSubThread(new Runnable() {
            @Override
            public void run() {
                DataCollectManager.getInstance().uploaData(RECOMMEND, data);
            }
        });
    }

    /**
     * 采集数据
     */
    public void upload(final int eid, String sc) {
        currentTime = System.currentTimeMillis() / 1000;

        JsonObject dataJsonObj = new JsonObject();

        dataJsonObj.addProperty(EID, eid);
        dataJsonObj.addProperty(TS, currentTime);
        dataJsonObj.addProperty(DT, RECOMMEND);
        dataJsonObj.addProperty(DTN, RECOMMEND_NAME);
        dataJsonObj.addProperty(VN, "6.4");
        dataJsonObj.addProperty(SC, sc);


        final String data = dataJsonObj.toString();
        Dispatch.I.postOnSubThread(new Runnable() {
            @Override
            public void run() {
                DataCollectManager.getInstance().uploaData(RECOMMEND, data);
            }
        });
    }

    /**
     * Same payload as the others, but the value goes under the caller's key instead of "sc". If
     * key matches one of the fixed keys, Gson's addProperty replaces that earlier value.
     */
    public void upload(final int eid, String key, int mode) {
        currentTime = System.currentTimeMillis() / 1000;

        JsonObject dataJsonObj = new JsonObject();

        dataJsonObj.addProperty(EID, eid);
        dataJsonObj.addProperty(TS, currentTime);
        dataJsonObj.addProperty(DT, RECOMMEND);
        dataJsonObj.addProperty(DTN, RECOMMEND_NAME);
        dataJsonObj.addProperty(VN, "6.4");
        dataJsonObj.addProperty(key, mode);


        final String data = dataJsonObj.toString();
        Dispatch.I.postOnSubThread(new Runnable() {
            @Override
            public void run() {
                DataCollectManager.getInstance().uploaData(RECOMMEND, data);
            }
        });
    }


    /**
     * String-valued form of the keyed overload above; the value is written as a JSON string.
     */
    public void upload(final int eid, String key, String value) {
        currentTime = System.currentTimeMillis() / 1000;

        JsonObject dataJsonObj = new JsonObject();

        dataJsonObj.addProperty(EID, eid);
        dataJsonObj.addProperty(TS, currentTime);
        dataJsonObj.addProperty(DT, RECOMMEND);
        dataJsonObj.addProperty(DTN, RECOMMEND_NAME);
        dataJsonObj.addProperty(VN, "6.4");
        dataJsonObj.addProperty(key, value);


        final String data = dataJsonObj.toString();
        Dispatch.I.postOnSubThread(new Runnable() {
            @Override
            public void run() {
                DataCollectManager.getInstance().uploaData(RECOMMEND, data);
            }
        });

    }
}
