/*
 * Reads and writes Android system properties by calling the static methods of
 * android.os.SystemProperties through reflection. Each method rejects an empty key first. On every
 * call it then looks up the class and the matching getBoolean, getInt, getLong, get or set
 * overload and invokes it with a null receiver, since the methods are static. Any of the four
 * caught reflection exceptions is logged and becomes the caller's default, null, or false for
 * setProp. No state is kept between calls.
 */
package com.iflytek.autofly.xutils.sysprop;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统配置读取封装类
 *
 */
public class SystemPropertiesUtil {

    /**
     * Log tag for android.util.Log, used for the empty-key debug messages and the reflection error
     * logs.
     */
    private static final String TAG = "SystemPropertiesUtil";
    /**
     * SystemProperties类的名称
     */
    private static final String SYSTEM_PROPERTIES = "android.os.SystemProperties";

    /**
     * 获取布尔类型的属性值
     *
     * @param key          属性值的key
     * @param defaultValue 未查询到时返回的默认值
     * @return
     */
    public static boolean getBooleanProp(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "getBooleanProp() key is null or empty, return defaultValue");
            return defaultValue;
        }

        // Starts at the default so that any failure below falls through to returning it.
        boolean value = defaultValue;
        try {
            Class<?> clazz = Class.forName(SYSTEM_PROPERTIES);
            // The lookup names the exact parameter types, so it binds to getBoolean(String,
            // boolean); invoke boxes the primitive arguments.
            Method method = clazz.getDeclaredMethod("getBoolean", String.class, boolean.class);
            Boolean result = (Boolean) method.invoke(null, key, defaultValue);
            // The null check guards the unboxing into the primitive. The default is also passed to
            // the platform call, so an unset property yields it too.
            if (result != null) {
                value = result;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return value;
    }

    /**
     * 获取整型的属性值
     *
     * @param key          属性值的key
     * @param defaultValue 未查询到时返回的默认值
     * @return
     */
    public static int getIntProp(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "getIntProp() key is null or empty, return defaultValue");
            return defaultValue;
        }

        int value = defaultValue;
        try {
            Class<?> clazz = Class.forName(SYSTEM_PROPERTIES);
            // Same steps as getBooleanProp, bound to getInt(String, int). A failure returns
            // defaultValue, so callers cannot tell a failed read from an unset property.
            Method method = clazz.getDeclaredMethod("getInt", String.class, int.class);
            Integer result = (Integer) method.invoke(null, key, defaultValue);
            if (result != null) {
                value = result;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return value;
    }

    /**
     * 获取长整型的属性值
     *
     * @param key          属性值的key
     * @param defaultValue 未查询到时返回的默认值
     * @return
     */
    public static long getLongProp(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "getLongProp() key is null or empty, return defaultValue");
            return defaultValue;
        }

        long value = defaultValue;
        try {
            Class<?> clazz = Class.forName(SYSTEM_PROPERTIES);
            // Bound to getLong(String, long); the result is handled as in getIntProp.
            Method method = clazz.getDeclaredMethod("getLong", String.class, long.class);
            Long result = (Long) method.invoke(null, key, defaultValue);
            if (result != null) {
                value = result;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return value;
    }

    /**
     * 获取字符串类型的属性值
     *
     * @param key 属性值的key
     * @return 如果属性存在，返回该属性值，否则为null
     */
    @Nullable
    public static String getStringProp(String key) {
        // There is no default here: an empty key and every caught reflection failure both yield
        // null.
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "getStringProp() key is null or empty, return null");
            return null;
        }

        try {
            Class<?> clazz = Class.forName(SYSTEM_PROPERTIES);
            // Binds to the one-argument get(String), whose return value is passed straight
            // through.
            Method method = clazz.getDeclaredMethod("get", String.class);
            return (String) method.invoke(null, key);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return null;
    }

    /**
     * 获取字符串类型的属性值
     *
     * @param key          属性值的key
     * @param defaultValue 未查询到时返回的默认值
     * @return
     */
    public static String getStringProp(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "getStringProp() key is null or empty, return defaultValue");
            return defaultValue;
        }

        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(SYSTEM_PROPERTIES);
            Method method = clazz.getDeclaredMethod("get", String.class, String.class);
            // There is no null check here, so whatever the two-argument get returns replaces the
            // default.
            value = (String) method.invoke(null, key, defaultValue);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return value;
    }

    /**
     * 设置属性值
     *
     * @param key   属性值的key
     * @param value 要设置的字符串属性值
     * @return 是否设置成功
     */
    public static boolean setProp(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "setProp() key is null or empty, return false");
            return false;
        }

        // Success is assumed and cleared only in the catches, so true means the call finished
        // without one of the four caught exceptions.
        boolean isSuccess = true;
        try {
            Class<?> klass = Class.forName(SYSTEM_PROPERTIES);
            Method method = klass.getDeclaredMethod("set", String.class, String.class);
            // The value is passed as given, including null.
            method.invoke(null, key, value);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
            isSuccess = false;
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
            isSuccess = false;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such method exception", e);
            isSuccess = false;
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
            isSuccess = false;
        }

        return isSuccess;
    }
}
