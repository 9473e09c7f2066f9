/*
 * Static access to one private preferences file, "program_file", shared across the process. init
 * must run with a Context before other calls: each getter and setter re-runs init with the stored
 * context when the preferences object is still null, and that context stays null until init is
 * called, so the fallback would throw NullPointerException. The JSON helpers are built on the
 * string accessors and convert through GsonUtil.
 */
package com.iflytek.autofly.mediagroup.model.util;

import com.iflytek.autofly.ent.util.GsonUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.List;

public class SharedPreferencesUtil {

    private static final String PROGRAM_FILE
            = "program_file";

    public static final String ALREADY_SELECTED_CATEGORY = "already_selected";
    public static final String RADIO_PLAY_STATE = "radio_play_state";
    public static final String IS_FIRST_RADIO = "firs_radio";
    public static final String CITY_KEY = "CITY";
    public static final String LOCATION_KEY = "LOCATION";

    public static String LOCAL_PROVIENCE = "LOCAL_PROVIENCE";
    public static String RADIO_PLAYINFO = "RADIO_PLAYINFO"; //存储电台的播放页面信息
    public static String RADIO_PLAY_LIST_TYPE = "RADIO_PLAY_LIST_TYPE"; //存储电台的list来源类型
    public static String RADIO_PLAY_INDEX = "RADIO_PLAY_INDEX"; //电台的播放索引
    public static String MUSIC_PLAYINFO = "MUSIC_PLAYINFO"; //存储音乐的播放页面信息
    public static String PROGRAM_PLAYINFO = "PROGRAM_PLAYINFO";

    public final static String RADIO_SEARCH_HISTORY = "RADIO_SEARCH_HISTORY";


    /**
     * Both fields are set together by init; mPrefer is the one every accessor reads.
     */
    private static SharedPreferences mPrefer;
    private static Context context;

    public static boolean contains(String key) {
        if (mPrefer == null)
            init(context);
        return mPrefer.contains(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        if (mPrefer == null)
            init(context);
        return mPrefer.getBoolean(key, def);
    }

    /**
     * def is unboxed for the float read, so a null def throws.
     */
    public static Float getFloat(String key, Float def) {
        if (mPrefer == null)
            init(context);
        return mPrefer.getFloat(key, def);
    }

    public static int getInt(String key, int def) {
        if (mPrefer == null)
            init(context);
        return mPrefer.getInt(key, def);
    }

    /**
     * Returns null, not an empty list, when the key is missing or holds an empty string, which is
     * also what putJsonObj stores for a null object.
     */
    public static <T> List<T> getJsonList(String name, Class<T> clazz) {
        String jsonStr = getString(name, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return GsonUtil.fromJsonList(jsonStr, clazz);
        }
        return null;
    }

    /**
     * Same empty-string rule as getJsonList: a missing key or a stored null object gives null.
     */
    public static <T> T getJsonObj(String name, Class<T> clazz) {
        String jsonStr = getString(name, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return GsonUtil.fromJson(jsonStr, clazz);
        }
        return null;
    }

    public static long getLong(String key, long def) {
        if (mPrefer == null)
            init(context);
        return mPrefer.getLong(key, def);
    }

    public static String getString(String key, String def) {
        if (mPrefer == null)
            init(context);
        return mPrefer.getString(key, def);
    }

    /**
     * A later call with another Context replaces the stored one but opens the same file.
     */
    public static void init(Context ctx) {
        context = ctx;
        mPrefer = context.getSharedPreferences(PROGRAM_FILE, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        if (mPrefer == null)
            init(context);
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        mPrefer.edit().putBoolean(key, value).apply();
    }

    public static void putFloat(String key, Float value) {
        if (mPrefer == null)
            init(context);
        // value is unboxed, so passing null throws.
        mPrefer.edit().putFloat(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (mPrefer == null)
            init(context);
        Editor editor = mPrefer.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 对象转Json存储
     *
     * @param name 键
     * @param obj  值 可传List
     */
    public static void putJsonObj(String name, Object obj) {
        // A null obj stores "", which getJsonObj and getJsonList read back as null.
        String jsonStr = "";
        if (obj != null) {
            jsonStr = GsonUtil.toJson(obj);
        }
        putString(name, jsonStr);
    }


    public static void putLong(String key, long value) {
        if (mPrefer == null)
            init(context);
        mPrefer.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        if (mPrefer == null)
            init(context);
        Editor editor = mPrefer.edit();
        // Null is stored as "", so getString then returns "" rather than its def.
        if (value == null)
            value = "";
        editor.putString(key, value);
        editor.apply();
    }

    public static void removeKey(String key) {
        if (mPrefer == null)
            init(context);
        // After removal, the getters return their def value again.
        mPrefer.edit().remove(key).apply();
    }
}
