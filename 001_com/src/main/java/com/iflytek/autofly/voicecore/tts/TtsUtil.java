/*
 * Builds marked-up text for a speech engine and talks to a separate playback service and to
 * content providers. The setTextTo helpers and setTtsSpeed only prefix or wrap a string with
 * bracketed control markers, and they return null for null input. Their result can be passed as
 * text to ttsPlayAsynchronous. Play and stop requests go out as intents to one service package,
 * with an operation extra, and are started as a foreground service on newer Android. Play state is
 * a shared system setting written by setTTSPlayState and read by isTTSPlay, while prompt text and
 * speaker changes go through content provider queries and updates.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.config.GlobalSettingUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsUtil {
    /***************************************************自定义宏置常量******************************************************/

    //(1)字母
    //使用方式:在播报语言文本段中加此宏,表示该段使用字母规则
    private static final String TTS_SPEECH_LETTER = "[h1]";
    //(2)手机号码
    //使用方式:在播报语言文本段中加此宏,表示该段使用手机号码规则
    public static final String TTS_SPEECH_MOBILE_MODE = "[k2]";
    //(3)导航参考层
    public static final String TTS_SPEECH_NAVIGATE_MODE = "[k1]";
    //(4)普通播报层
    public static final String TTS_SPEECH_NORMAL_MODE = "[k0]";
    //(5)单词模式
    private static final String TTS_SPEECH_WORD = "[h2]";
    //(6)参考关闭
    private static final String TTS_SPEECH_CLOSE_REFER = "[x0]";
    //(7)参考开启
    private static final String TTS_SPEECH_OPEN_REFER = "[x1]";
    //(8)韵律关闭
    private static final String TTS_SPEECH_CLOSE_PROSODY = "[z0]";
    //(9)韵律开启
    private static final String TTS_SPEECH_OPEN_PROSODY = "[z1]";
    //(10)数字普通
    private static final String TTS_SPEECH_NORMAL_NUM_MODE = "[n0]";
    //(11)数字数值
    private static final String TTS_SPEECH_VALUE_NUM_MODE = "[n2]";
    //(12)数字电话号码
    private static final String TTS_SPEECH_PHONE_NUM_MODE = "[n1]";
    //(13)姓名普通
    private static final String TTS_SPEECH_NAME_NORMAL_MODE = "[r0]";
    //(14)姓名强制
    private static final String TTS_SPEECH_NAME_FORCE_MODE = "[r1]";

    public static final int SPEAKER_SELF_DEFINED = 99;   //自定义

    private static final String TAG = "TtsUtil";

    private static final String AUTHORITY = "com.autofly.TtsTextProvider";

    private static final String PATH = "TtsText";

    private final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    //tts 流类
    public static final int STREAM_TYPE_USER = 1001;//用户交互->语音助手需要这个
    public static final int STREAM_TYPE_REMIND_SAFETY = 1002;//安全提示->驾驶员疲劳提醒
    public static final int STREAM_TYPE_REMIND_COMMON = 1003;//普通提示->倒车影像，电池电量，胎压

    //tts归类
    public static final String TTS_STATE = "com.iflytek.autofly.tts.state";

    /**
     * 设置合成的文本为中英混合 正常播报模式
     */
    // general 中英混合播报
    public static String setTextToGeneralPattern(String str) {
        if (str == null) return null;
        // Only a leading marker is added and no closing one, so the mode covers the whole string;
        // "Go" becomes "[k0]Go". The literal equals TTS_SPEECH_NORMAL_MODE.
        return "[k0]" + str;
    }

    /**
     * 时间表达法：TTS_SPEECH_VALUE_NUM_MODE
     */
    //general 数字播报 00:00
    public static String setTextToDigitalPattern(String str) {
        if (str == null) return null;
        // The literal equals TTS_SPEECH_VALUE_NUM_MODE; "08:30" becomes "[n2]08:30".
        return "[n2]" + str;
    }

    /**
     * 设置合成的文本为中英混合 中英混合 导航模式
     */
    //英混合导航专用
    public static String setTextToNavigatePattern(String str) {
        if (str == null) return null;
        // The literal equals TTS_SPEECH_NAVIGATE_MODE, and no closing marker follows.
        return "[k1]" + str;
    }

    //姓名播报
    public static String setTextToNamePattern(String str) {
        if (str == null) return null;
        // The force marker opens the name and the normal marker closes it, so only the wrapped
        // part is read as a name: "Li" becomes "[r1]Li[r0]".
        return TTS_SPEECH_NAME_FORCE_MODE + str +TTS_SPEECH_NAME_NORMAL_MODE;
    }

    public static String setTextToReferPattern(String str) {
        if (str == null) return null;
        // The text is wrapped between the open and close refer markers, so text appended after the
        // result is read with refer closed.
        return TTS_SPEECH_OPEN_REFER + str + TTS_SPEECH_CLOSE_REFER;
    }

    public static String setTextToNormalPattern(String str) {
        if (str == null) return null;
        // Only the close refer marker is prepended, with nothing appended.
        return TTS_SPEECH_CLOSE_REFER + str;
    }

    //中英合成的文本为中英混合 中英混合 导航模式
    public static String setTextToGeneral2NaviPattern(String str) {
        if (str == null) return null;
        // The text starts in normal mode, and the trailing navigate marker switches any text
        // joined after the result back to navigate mode.
        return TTS_SPEECH_NORMAL_MODE + str + TTS_SPEECH_NAVIGATE_MODE;
    }

    //韵律播报
    public static String setTextToRhythmPattern(String str) {
        if (str == null) return null;
        // Prosody is opened before the text and closed after it, so the setting does not carry
        // over to text joined after the result.
        return TTS_SPEECH_OPEN_PROSODY + str + TTS_SPEECH_CLOSE_PROSODY;
    }

    /**
     * 设置合成的文本为电话号码数字模式
     */
    public static String setTextToNumberPattern(String str) {
        if (str == null) return null;
        // Digits inside the wrap are read as a phone number, and normal digit reading is restored
        // after them: "12345" becomes "[n1]12345[n0]".
        return TTS_SPEECH_PHONE_NUM_MODE + str + TTS_SPEECH_NORMAL_NUM_MODE;
    }


    /**
     * 设置合成的文本为手机号码模式
     */
    public static String setTextToMobilePattern(String str) {
        if (str == null) return null;
        // Like the word and letter helpers below, this adds a single leading marker that is never
        // closed.
        return TTS_SPEECH_MOBILE_MODE + str;
    }

    /**
     * 设置合成的文本为单词模式
     */
    public static String setTextToWordPattern(String str) {
        if (str == null) return null;
        return TTS_SPEECH_WORD + str;
    }

    /**
     * 设置合成的文本为中英混合 字母模式
     */
    //字母播报
    public static String setTextToLetterPattern(String str) {
        if (str == null) return null;
        return TTS_SPEECH_LETTER + str;
    }

    /**
     * 设置合成文本的播报语速
     *
     * @param speed 语速
     */
    public static String setTtsSpeed(String str, int speed) {
        if (str == null) return null;
        // The speed is written into the marker as given, with no range check: speed 50 and "hi"
        // give "[s50]hi", and -5 gives "[s-5]hi".
        StringBuilder builder = new StringBuilder();
        builder.append("[s");
        builder.append(speed);
        builder.append("]");
        builder.append(str);
        return builder.toString();
    }

    /**
     * @return 当前发音人id编号
     */
    public static int getCurrentTtsRoleID(Context pContext) {
        // The role is stored as a string, and Integer.parseInt throws NumberFormatException if it
        // is null or not a whole number.
        return Integer.parseInt(GlobalSettingUtil.getTTSRole(pContext));
    }

    /**
     * @param pRoleID 发音人id编号
     */
    public static void setTtsRole(Context pContext, int pRoleID) {
        // The id is stored as its decimal string, so 3 is saved as "3", which getCurrentTtsRoleID
        // parses back.
        GlobalSettingUtil.setTTSRole(pContext, pRoleID + "");
    }

    /**
     * tts状态，bStart 是否播放。
     *
     * @param bStart 是否播放。
     */
    public static void setTTSPlayState(Context pContext, boolean bStart) {
        Logging.d(TAG, "TtsPlayer setTTSPlayState =" + bStart);
        // Writing Settings.System needs the permission to modify system settings. The flag is 1
        // while playing and 0 when stopped.
        Settings.System.putInt(pContext.getContentResolver(),
                TTS_STATE, bStart ? 1 : 0);
    }

    /**
     * 获取tts状态,tts 是否正在播放 ，true：tts 正在播放，false：tts 播放结束
     *
     * @return true--正在播报，false--播报结束
     */
    public static boolean isTTSPlay(Context pContext) {
        // Any non-zero value counts as playing. A missing setting reads as 0, so this is false
        // until setTTSPlayState has run.
        boolean bStart = Settings.System.getInt(pContext.getContentResolver(),
                TTS_STATE, 0) != 0;
        return bStart;
    }

    /**
     * 通过文本id 查询 语音，查询不到时返回 pQueryId
     */
    public static String queryTips(Context pContext, String pId, String pQueryId, String[] pSelectionArgs, String[] pProjection) {
        // The text comes from the cursor's "text" extra. pQueryId is returned when there is no
        // cursor or no such extra.
        String tips = pQueryId;
        ContentResolver contentResolver = pContext.getContentResolver();
        // The id column always comes first, followed by any caller columns: pQueryId "q" with
        // pProjection {"a","b"} gives {"q","a","b"}, and a null pProjection gives {"q"}.
        String[] projection = pProjection == null ? new String[]{pQueryId} : new String[pProjection.length + 1];
        if (pProjection != null) {
            projection[0] = pQueryId;
            System.arraycopy(pProjection, 0, projection, 1, pProjection.length);
        }
        // pId acts as the selection clause, and a null argument list becomes an empty array.
        String[] selectionArgs = pSelectionArgs == null ? new String[]{} : pSelectionArgs;
        Cursor query = contentResolver.query(CONTENT_URI, projection, pId, selectionArgs, null);
        if (query != null) {
            // No row is read; only the cursor's extras are used, and the cursor is closed right
            // after.
            Bundle bundle = query.getExtras();
            tips = bundle.getString("text", pQueryId);
            query.close();
        }
        Log.d(TAG, "queryTips: " + tips);
        return tips;
    }

    /**
     * 设置说话人，value 当前设置说话人的status
     *
     * @param pValue 当前设置说话人的status
     */
    public static int setSpeaker(Context pContext, int pValue) {
        // The update carries a JSON string under speakerdata plus a separate range value, and
        // applies to rows whose roleId matches the fixed id below.
        Uri uri = Uri.parse("content://com.autofly.speakerprovider/speaker/");
        JSONObject sendDataJSObject = new JSONObject();
        try {
            //设置当前发音人ID
            sendDataJSObject.putOpt("speakerID", String.valueOf(pValue));
            //设置操作：设置说话人
            sendDataJSObject.putOpt("operation", "SET");
            //设置播放地区：全区
            sendDataJSObject.putOpt("range", "1");
        } catch (JSONException e) {
            // On a JSON error the object is still sent with whichever fields were already set.
            e.printStackTrace();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("speakerdata", sendDataJSObject.toString()); //键值对，键名为固定“speakerdata”，值为JSON
        contentValues.put("range", "1"); //需要重复赋值
        // 65620：播报系统语言的角色id
        int i = pContext.getContentResolver().update(uri, contentValues, "roleId = ?", new String[]{String.valueOf(65620)});
        Log.d(TAG, "setSpeaker: " + i);
        // Returns the number of rows the provider reports as updated.
        return i;
    }

    public static String setSpeaker(String speaker)
    {
        // Returns its argument unchanged; nothing is sent or stored.
        return speaker ;
    }

    public static void ttsPlayAsynchronous(Context pContext, String pText) {
        // Delegates with no priority, stream type or focus hint, so those extras are left out of
        // the intent.
        ttsPlayAsynchronous(pContext, null, null, null, pText);
    }

    public static void ttsPlayAsynchronous(Context pContext, String pText, String tempID) {
        // Passes tempID through to the private overload, which adds it as an extra.
        ttsPlayAsynchronous(pContext, null, null, null, pText, tempID);
    }

    public static void ttsPlayAsynchronous(Context pContext, String pPriority, String pStreamType, String pDurationHint, String pText) {
        // Text is checked before the context, and either failure only logs; no intent is sent.
        if (TextUtils.isEmpty(pText)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (pContext == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        // Service intents must be explicit on current Android, so the target package is set
        // alongside the action.
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", pText);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", pContext.getPackageName());
        // Optional extras are added only when non-empty, so the service finds them absent rather
        // than holding empty strings.
        if (!TextUtils.isEmpty(pPriority)) intent.putExtra("priority", pPriority);
        if (!TextUtils.isEmpty(pStreamType)) intent.putExtra("streamType", pStreamType);
        if (!TextUtils.isEmpty(pDurationHint))
            intent.putExtra("audioFocusDurationHint", pDurationHint);
        // From Android 8.0 a background startService can be refused, so startForegroundService is
        // used; the receiving service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pContext.startForegroundService(intent);
        } else {
            pContext.startService(intent);
        }
    }

    private static void ttsPlayAsynchronous(Context pContext, String pPriority, String pStreamType, String pDurationHint, String pText, String tempID) {
        if (TextUtils.isEmpty(pText)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (pContext == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", pText);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", pContext.getPackageName());
        // tempID is always put, even when null, unlike the optional extras below.
        intent.putExtra("tempID", tempID);
        if (!TextUtils.isEmpty(pPriority)) intent.putExtra("priority", pPriority);
        if (!TextUtils.isEmpty(pStreamType)) intent.putExtra("streamType", pStreamType);
        if (!TextUtils.isEmpty(pDurationHint))
            intent.putExtra("audioFocusDurationHint", pDurationHint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pContext.startForegroundService(intent);
        } else {
            pContext.startService(intent);
        }
    }

    public static void ttsStopAsynchronous(Context pContext) {
        if (pContext == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("package", pContext.getPackageName());
        // STOP carries no text; the package name tells the service which caller sent the request.
        intent.putExtra("operation", "STOP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pContext.startForegroundService(intent);
        } else {
            pContext.startService(intent);
        }
    }

    /**
     * Reads an integer system property by reflection, since SystemProperties is a hidden platform
     * class. Returns -1 for a null key or on any reflection failure, and otherwise the property
     * value, or defValue when the property is unset.
     */
    private static int getProp(String key, int defValue) {
        if (key == null) return -1;
        int id = -1;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getIntMethod = clazz.getDeclaredMethod("getInt", String.class, int.class);
            // invokes static method
            Integer invoke = (Integer) getIntMethod.invoke(null, key, defValue); //调用invoke方法, 此调用中 索引值 null 表示调用静态方法
            // The boxed result is unboxed only when non-null, so id stays -1 otherwise.
            if (invoke != null) id = invoke;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }
        return id;
    }
}
