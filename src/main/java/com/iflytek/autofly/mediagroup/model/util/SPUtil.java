/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor, with typed getters
 * and setters plus Gson-based storage of objects and lists as JSON strings. The JSON helpers go
 * through getString and putString, so the same key rules apply to both.
 */
package com.iflytek.autofly.mediagroup.model.util;

import com.iflytek.autofly.ent.util.GsonUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

public class SPUtil {
    private SharedPreferences mPrefer;

    public SPUtil(Context context,String name){
        mPrefer = context.getSharedPreferences(name,Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mPrefer.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefer.getBoolean(key,defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefer.getInt(key, defValue);
    }

    /**
     * 从sp读取List<T>格式的数据
     * @param key
     * @param values
     * @param <T>
     */
    public <T> List<T> getJsonList(String key, Class<T> values) {
        // Returns null, not an empty list, when the key is missing or holds an empty string, which
        // is what putJsonObj(key, null) leaves behind.
        String jsonString = getString(key, "");
        if (!TextUtils.isEmpty(jsonString)) {
            return GsonUtil.fromJsonList(jsonString, values);
        }
        return null;
    }
    /**
     * 从sp读取T格式的数据
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getJsonObj(String key, Class<T> t) {
        String jsonString = getString(key, "");
        if (!TextUtils.isEmpty(jsonString)) {
            return GsonUtil.fromJson(jsonString, t);
        }
        return null;
    }

    public long getLong(String key, long defValue) {
        return mPrefer.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPrefer.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefer.edit().putBoolean(key, value).apply();
    }


    /**
     * putInt and putString use commit, which writes synchronously on the calling thread; the other
     * setters use apply, which returns before the write reaches disk.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mPrefer.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    /**
     * 把对象转成json存入sp
     * @param key
     * @param values
     */
    public void putJsonObj(String key, Object values) {
        String value = "";
        if(values != null) {
            value = GsonUtil.toJson(values);
        }
        putString(key,value);
    }


    public void putLong(String key, long value) {
        mPrefer.edit().putLong(key, value).apply();
    }



    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mPrefer.edit();
        // A null value is stored as an empty string, so getString then returns "" rather than the
        // caller's default.
        if (value == null) {
            value = "";
        }
        editor.putString(key,value);
        editor.commit();
    }

    public void removeKey(String key) {
        // Uses apply, so reads see the removal at once while the disk write happens later.
        mPrefer.edit().remove(key).apply();
    }
}
