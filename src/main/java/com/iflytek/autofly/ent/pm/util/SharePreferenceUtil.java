/*
 * Persists and restores playback-context objects as JSON strings in a private SharedPreferences
 * file named "pm_context", using the single enum constant as the shared instance. init must run
 * first, because both loadContext and saveContext read the sharedPreferences field it sets. Each
 * object is stored under the simple name of its class, so one stored entry exists per PlayContext
 * subclass.
 */
package com.iflytek.autofly.ent.pm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.iflytek.autofly.ent.entity.PlayContext;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.ent.util.LogUtil;

public enum  SharePreferenceUtil {
    I;
    private static final String TAG = SharePreferenceUtil.class.getSimpleName();

    private static final String SP_FILE_NAME = "pm_context";
    private static final String KEY_LOCAL_MUSIC_CONTEXT = "local_music";
    private static final String KEY_ONLINE_MUSIC_CONTEXT = "online_music";
    private static final String KEY_ONLINE_RADIO_CONTEXT = "online_radio";
    private static final String KEY_LOCAL_RADIO_CONTEXT = "local_radio";
    private static final String KEY_PROGRAM_CONTEXT = "program";
    private static final String KEY_BT_MUSIC_CONTEXT = "bt_music";

    /**
     * Stays null until init is called, so calling loadContext or saveContext before init fails on
     * this field.
     */
    private SharedPreferences sharedPreferences;


    public void init(@NonNull Context context) {
        sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }


    public <T extends PlayContext> T loadContext(@NonNull Class<T> tClass) {
        // The key is the simple name of the requested class, while saveContext keys on the runtime
        // class; an object saved as a subclass can only be read back by passing that subclass.
        String data = sharedPreferences.getString(tClass.getSimpleName(), null);
        if (data != null) {
            try {
                return GsonUtil.fromJson(data, tClass);
            } catch (JsonSyntaxException exception) {
                // Malformed JSON is logged and falls through to the null return, so callers treat
                // a corrupt entry the same as a missing one.
                Log.e(TAG, "loadOnlineMusicContext: ", exception);
            }
        }
        return null;
    }

    public <T extends PlayContext> void saveContext(@NonNull T context) {
        long savebefore=SystemClock.uptimeMillis();

        // apply() schedules the disk write asynchronously, so the elapsed time logged below covers
        // the in-memory update rather than the write itself.
        sharedPreferences.edit().putString(context.getClass().getSimpleName(),
                GsonUtil.toJson(context)).apply();

        LogUtil.D(TAG,"save context const millis:"+(SystemClock.uptimeMillis()-savebefore));

    }
}
