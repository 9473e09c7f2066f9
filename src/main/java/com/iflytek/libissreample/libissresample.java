/*
 * Binds a native sample-rate converter from the resample-jni library. If loading fails, the error
 * is only logged and later calls to convert will throw.
 */
package com.iflytek.libissreample;

import android.util.Log;

public class libissresample {
    static {
        try {
            System.loadLibrary("resample-jni");
        } catch(Throwable e){
            Log.d("zzzzz", "加载xx库异常 ："+e.toString() );
        }

    }
    /**
     * static synchronized allows only one conversion at a time in the process.
     */
    public static synchronized native int convert(byte[] srcbuf,byte[] dstbuf,int rate_in,int rate_out,long diffVale,int leng_in);
}
