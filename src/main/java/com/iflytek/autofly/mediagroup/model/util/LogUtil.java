package com.iflytek.autofly.mediagroup.model.util;

import android.util.Log;

public class LogUtil
{
    public static boolean bOpenLog = true;
    private static int logLevel = Log.VERBOSE;

    private static int LOG_D(String tag, String msg)
    {
        int ret = 0;
        if (bOpenLog && logLevel <= Log.DEBUG)
        {
            ret = Log.i(tag, msg);
        }
        return ret;
    }

    private static int LOG_E(String tag, String msg)
    {
        int ret = 0;
        if (bOpenLog && logLevel <= Log.ERROR)
        {
            ret = Log.e(tag, msg);
        }
        return ret;
    }

    private static int LOG_I(String tag, String msg)
    {
        int ret = 0;
        if (bOpenLog && logLevel <= Log.INFO)
        {
            ret = Log.i(tag, msg);
        }
        return ret;
    }

    private static int LOG_W(String tag, String msg)
    {
        int ret = 0;
        if (bOpenLog && logLevel <= Log.WARN)
        {
            ret = Log.w(tag, msg);
        }
        return ret;
    }

    public static void D(String tag, String msg)
    {
        LOG_D(tag, msg);
    }

    public static void E(String tag, String msg)
    {
        LOG_E(tag, msg);
    }

    public static void I(String tag, String msg)
    {
        LOG_I(tag, msg);
    }

    public static void W(String tag, String msg)
    {
        LOG_W(tag, msg);
    }
    
    public static int e(String tag, String msg, Throwable tr){
    	int ret = 0;
    	if (bOpenLog && logLevel <= Log.ERROR)
    	{
    		ret = Log.e(tag, msg, tr);
    	}
    	return ret;
    }

    public static void printStackTrace(String tag, Throwable throwable)
    {
        // Ignores bOpenLog and logLevel, so stack traces are always written.
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
