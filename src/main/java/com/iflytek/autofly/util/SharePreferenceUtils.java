/*
 * Static getters and setters over one private SharedPreferences file named music_sp, which each
 * call looks up again from the given Context. Reads return the supplied default when the key is
 * missing. Writes go through apply, so the in-memory values change at once while the disk write
 * happens in the background and reports no failure.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharePreferenceUtils {
    private static final String TAG = "SharePreferenceUtils";
    private static final String NAME = "music_sp";

    public static int getInt(Context context, String key, int defaultData) {
        Log.d(TAG, "getInt: " + key + ":" + defaultData);
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        Log.d(TAG, "getInt2: " + key + ":" + defaultData);
        // Reading a key stored with another type throws ClassCastException from SharedPreferences
        // instead of returning the default.
        return sp.getInt(key, defaultData);
    }

    public static float getFloat(Context context, String key, float defaultData) {
        Log.d(TAG, "getFloat: " + key + ":" + defaultData);
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // defaultData is reused to hold the stored value, so the log line below prints the result.
        defaultData = sp.getFloat(key, defaultData);
        Log.d(TAG, "getFloat: " + defaultData);
        return defaultData;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultData) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultData);
    }

    public static String getString(Context context, String key, String defaultData) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultData);
    }

    public static void putString(Context context, String key, String data) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Passing null as data removes the key, as the SharedPreferences editor defines.
        sp.edit().putString(key, data).apply();
    }

    public static void putBoolean(Context context, String key, boolean data) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, data).apply();
    }

    public static void putFloat(Context context, String key, float data) {
        Log.d(TAG, "putFloat: " + key + ":" + data);
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putFloat(key, data).apply();
        Log.d(TAG, "putInt2: " + key + ":" + data);
    }

    public static void putInt(Context context, String key, int data) {
        Log.d(TAG, "putInt: " + key + ":" + data);
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, data).apply();
        Log.d(TAG, "putInt2: " + key + ":" + data);
    }

    public static void deleteShare(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Removing a key that is not present changes nothing.
        sp.edit().remove(key).apply();
    }

    public static void deleteAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // clear removes every key in music_sp, including keys written by other code using the same
        // file.
        sp.edit().clear().apply();
    }
}
