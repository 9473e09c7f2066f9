/*
 * Reads and writes Android system properties by reaching the hidden android.os.SystemProperties
 * class through reflection, with setPropCmd as a separate path that runs the setprop shell
 * command. Each method looks up the class and method again on every call and keeps no state.
 * Caught reflection failures are logged and replaced by fixed values: false, -1 or null for reads
 * and nothing for writes. A caller therefore cannot tell a failed lookup from a property that
 * really holds that value.
 */
package com.iflytek.autofly.voicecore;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SysPropUtil {

    private static final String TAG="SysPropUtil";

    /**
     * A null key returns false, not defValue. defValue reaches SystemProperties.getBoolean only
     * when the reflected call actually runs.
     */
    public static boolean getBooleanProp(String key, boolean defValue){
        if(key==null)
            return false;
        // Starts at false so any caught exception returns false whatever defValue is.
        boolean prop=false;
        try {
            // SystemProperties is not in the public SDK, so the class and its method are found by
            // name at runtime.
            Class<?> clazz=Class.forName("android.os.SystemProperties");
            Method getMethod=clazz.getDeclaredMethod("getBoolean", String.class, boolean.class);
            Boolean result=(Boolean)getMethod.invoke(null, key, defValue);
            if(result!=null)
                prop=result.booleanValue();
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"class not found",e);
        } catch (InvocationTargetException e) {
            Log.e(TAG,"invocation exception",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"no such mothod exception",e);
        } catch (IllegalAccessException e) {
            Log.e(TAG,"Illegal access exception", e);
        }
        return prop;
    }

    /**
     * Works like getBooleanProp. getIntProp("x", 5) returns 5 when x is unset, but returns -1 when
     * the key is null or reflection fails.
     */
    public static int getIntProp(String key, int defValue) {
        if(key==null)
            return -1;
        int prop=-1;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("getInt", String.class,
                    int.class);
            Integer result = (Integer) getMethod.invoke(null, key,
                    defValue);
            if(result!=null)
                prop=result.intValue();
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"class not found",e);
        } catch (InvocationTargetException e) {
            Log.e(TAG,"invocation exception",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"no such mothod exception",e);
        } catch (IllegalAccessException e) {
            Log.e(TAG,"Illegal access exception", e);
        }
        return prop;
    }

    /**
     * A null key or a caught failure returns null. Otherwise the result is whatever the reflected
     * one-argument get returns.
     */
    public static String getProp(String key){
        if(key==null)
            return null;
        String prop=null;
        try {
            Class<?> clazz=Class.forName("android.os.SystemProperties");
            Method getMethod=clazz.getDeclaredMethod("get", String.class);
            prop= (String)getMethod.invoke(null, key);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"class not found",e);
        } catch (InvocationTargetException e) {
            Log.e(TAG,"invocation exception",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"no such mothod exception",e);
        } catch (IllegalAccessException e) {
            Log.e(TAG,"Illegal access exception", e);
        }
        return prop;
    }

    /**
     * Passes defValue through to the platform call. A null key or a caught exception still yields
     * null, not defValue.
     */
    public static String getProp(String key, String defValue)
    {
        if(key==null)
            return null;
        String prop=null;
        try {
            Class<?> clazz=Class.forName("android.os.SystemProperties");
            Method getMethod=clazz.getDeclaredMethod("get", String.class,String.class);
            prop= (String)getMethod.invoke(null, key,defValue);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"class not found",e);
        } catch (InvocationTargetException e) {
            Log.e(TAG,"invocation exception",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"no such mothod exception",e);
        } catch (IllegalAccessException e) {
            Log.e(TAG,"Illegal access exception", e);
        }
        return prop;
    }

    /**
     * A null key is ignored and a null value is passed to the reflected set unchanged. Failures
     * are only logged, so the caller is never told whether the write took effect.
     */
    public static  void setProp(String key , String value)
    {
        if(key==null)
            return;
        try {
            Class<?> clazz=Class.forName("android.os.SystemProperties");
            Method setMethod=clazz.getDeclaredMethod("set", String.class,String.class);
            setMethod.invoke(null, key,value);

        } catch (ClassNotFoundException e) {
            Log.e(TAG,"class not found",e);
        } catch (InvocationTargetException e) {
            Log.e(TAG,"invocation exception",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"no such mothod exception",e);
        } catch (IllegalAccessException e) {
            Log.e(TAG,"Illegal access exception", e);
        }
    }

    /**
     * Runtime.exec splits the built command on whitespace, so a key or value containing spaces
     * turns into extra arguments, and a null becomes the text "null". The process is started but
     * neither waited on nor checked, so the property may not be set when this returns.
     */
    public static  void setPropCmd(String key , String value)
    {
        String cmd="setprop "+key+" "+value;
        try {
            Runtime.getRuntime().exec(cmd);
            Log.d(TAG, "in setprop:"+cmd);

        } catch (IOException e) {
            Log.e(TAG, "setprop:"+cmd, e);
        }
    }

}
