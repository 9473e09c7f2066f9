/*
 * Wraps one private SharedPreferences file, named by NAME, with static get, put and remove helpers
 * for strings, ints, floats and booleans. Each call looks the file up again from the given
 * Context, so callers need no instance and no setup step. Writes go through apply(), which updates
 * memory at once and saves to disk in the background, so a read right after a put already sees the
 * new value. The int and float helpers also log the key and value under TAG.
 */
package com.iflytek.autofly.libbuttom.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 偏好设置工具
 */

public class BSharePreferenceUtils {

    /**
     * All helpers share this one file, so every caller's keys live in one namespace. A key written
     * as one type must be read back as the same type, or SharedPreferences throws
     * ClassCastException.
     */
    private static final String NAME = "bshare_mini";
    private static final String TAG = "SharePreferenceUtils";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }


    /**
     * defValue is returned only when the key is absent from the file.
     */
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        Log.d(TAG, "putInt: " + key + ":" + value);
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
        Log.d(TAG, "putInt2: " + key + ":" + value);
    }

    public static void putFloat(Context context, String key, float value) {
        Log.d(TAG, "putFloat: " + key + ":" + value);
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit()
                .putFloat(key, value)
                .apply();
        Log.d(TAG, "putInt2: " + key + ":" + value);
    }

    public static int getInt(Context context, String key, int defValue) {

        Log.d(TAG, "getInt: " + key + ":" + defValue);
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        Log.d(TAG, "getInt2: " + key + ":" + defValue);
        return sharedPreferences
                .getInt(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        Log.d(TAG, "getFloat: " + key + ":" + defValue);
        float f = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getFloat(key, defValue);
        Log.d(TAG, "getFloat: " + f);
        return f;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }


    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public static void deleteShare(Context ctx, String key) {
        ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Clears every key in the shared file, including keys written by other callers of this class.
     */
    public static void deleteAll(Context ctx) {
        ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

}
