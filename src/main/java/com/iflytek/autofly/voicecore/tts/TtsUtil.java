/*
 * Builds text for the speech synthesizer by adding bracketed control tags, and sends play and stop
 * requests to a separate voice service package through service Intents. It also reads and writes
 * settings and content providers for the speaker role, the play state and prompt text. The tag
 * helpers are pure string functions that return null for null input. Play and stop requests carry
 * the caller's package name and use foreground-service starts on Android O and later. The play
 * flag is a system setting that setTTSPlayState writes and isTTSPlay reads.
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

/**
 * All members are static. Paired tag constants mark where a synthesis mode starts and where normal
 * reading resumes; single tags only switch the mode on.
 */
public class TtsUtil
{
    private static final String TAG = TtsUtil.class.getSimpleName();
    /**
     * Settings.System key for a shared integer play flag, written as 1 or 0 by setTTSPlayState.
     */
    public static final String TTS_STATE = "com.iflytek.autofly.tts.state";

    // 设置发音模式
    public static final String TTS_SPEECH_NORMAL_MODE = "[k0]";
    /**
     * setTextToNavigatePattern puts this tag before its text, while setTextToGeneral2NaviPattern
     * puts it after its text.
     */
    public static final String TTS_SPEECH_NAVIGATE_MODE = "[k1]";
    public static final String TTS_SPEECH_MOBILE_MODE = "[k2]";

    /**
     * 数值、号码发音模式
     */
    // 电话号码模式
    private static final String TTS_SPEECH_PHONE_NUM_MODE = "[n1]";
    // 数值模式
    private static final String TTS_SPEECH_VALUE_NUM_MODE = "[n2]";
    // 正常模式
    private static final String TTS_SPEECH_NORMAL_NUM_MODE = "[n0]";

    /**
     * 设置人名标识
     */
    // 人名标识强制模式
    private static final String TTS_SPEECH_NAME_FORCE_MODE = "[r1]";
    // 正常模式
    private static final String TTS_SPEECH_NAME_NORMAL_MODE = "[r0]";

    /**
     * 设置节奏停顿模式
     */
    // 开启节奏停顿模式
    private static final String TTS_SPEECH_OPEN_PROSODY = "[z1]";
    // 关闭节奏停顿模式
    private static final String TTS_SPEECH_CLOSE_PROSODY = "[z0]";

    /***
     * 其他模式
     */
    // 播放字母模式
    private static final String TTS_SPEECH_LETTER = "[h1]";
    // 按单词读
    private static final String TTS_SPEECH_WORD = "[h2]";

    // 使能参考语义
    private static final String TTS_SPEECH_OPEN_REFER = "[x1]";
    // 不使用参考语义
    private static final String TTS_SPEECH_CLOSE_REFER = "[x0]";

    /**
     * The stream-type constants that follow are ints, but ttsPlayAsynchronous takes streamType as
     * a String, so a caller passes the decimal text, e.g. "1001".
     */
    public static final int SPEAKER_SELF_DEFINED = 99;  //自定义发音人的speakerId
    //跟随用户操作播报的流类型
    public static final int STREAM_TYPE_USER = 1001;
    //安全提醒类Tip的流类型
    public static final int STREAM_TYPE_REMIND_SAFETY = 1002;
    //普通提醒类Tip的流类型
    public static final int STREAM_TYPE_REMIND_COMMON = 1003;

    /**
     * 设置号码标识能力的合成文本
     */
    public static String setTextToNumberPattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // The phone-number tag opens the segment and the normal-number tag closes it, e.g. "12345"
        // becomes "[n1]12345[n0]".
        return TTS_SPEECH_PHONE_NUM_MODE + textPattern + TTS_SPEECH_NORMAL_NUM_MODE;
    }

    /**
     * 设置数值标识能力的合成文本
     */
    public static String setTextToDigitalPattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // Unlike the phone-number helper, no closing tag is added: the result is just "[n2]"
        // followed by the text.
        return TTS_SPEECH_VALUE_NUM_MODE + textPattern;
    }

    /**
     * 设置人名标识能力的合成文本
     */
    public static String setTextToNamePattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // The forced-name tag opens the segment and the normal-name tag closes it, e.g. "abc"
        // becomes "[r1]abc[r0]".
        return TTS_SPEECH_NAME_FORCE_MODE + textPattern + TTS_SPEECH_NAME_NORMAL_MODE;
    }

    /**
     * 设置节奏标识能力的合成文本
     */
    public static String setTextToRhythmPattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // The prosody-on tag opens the segment and the prosody-off tag closes it around the text.
        return TTS_SPEECH_OPEN_PROSODY + textPattern + TTS_SPEECH_CLOSE_PROSODY;
    }

    /**
     * 设置参考语标识能力的合成文本
     */
    public static String setTextToReferPattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // The reference-on tag opens the segment and the reference-off tag closes it, e.g. "abc"
        // becomes "[x1]abc[x0]".
        return TTS_SPEECH_OPEN_REFER + textPattern + TTS_SPEECH_CLOSE_REFER;
    }

    /**
     * 设置为关闭参考指令的文本
     */
    public static String setTextToNormalPattern(String textPattern)
    {
        if (null == textPattern)
        {
            return null;
        }
        // Prepends only the reference-off tag, the same tag that setTextToReferPattern appends
        // after its text.
        return TTS_SPEECH_CLOSE_REFER + textPattern;
    }

    /**
     * 设置朗读模式为逐字读
     */
    public static String setTextToLetterPattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        // Prefix only; no closing tag follows the text.
        return TTS_SPEECH_LETTER + textPattern;
    }

    /**
     * 设置朗读模式为按词读
     */
    public static String setTextToWordPattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        return TTS_SPEECH_WORD + textPattern;
    }

    /**
     * 设置朗读模式为移动模式
     */
    public static String setTextToMobilePattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        // Each of the mode helpers below only prefixes its mode tag, e.g. "abc" becomes "[k2]abc"
        // here.
        return TTS_SPEECH_MOBILE_MODE + textPattern;
    }

    /**
     * 设置朗读模式为导航模式
     */
    public static String setTextToNavigatePattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        return TTS_SPEECH_NAVIGATE_MODE + textPattern;
    }

    /**
     * 设置朗读模式为通用模式
     */
    public static String setTextToGeneralPattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        return TTS_SPEECH_NORMAL_MODE + textPattern;
    }

    /**
     * 从通用模式切换到导航模式
     */
    public static String setTextToGeneral2NaviPattern(String textPattern)
    {
        if (textPattern == null)
        {
            return null;
        }
        // The general-mode tag goes before the text and the navigate-mode tag after it, e.g. "abc"
        // becomes "[k0]abc[k1]".
        return TTS_SPEECH_NORMAL_MODE + textPattern + TTS_SPEECH_NAVIGATE_MODE;
    }

    /**
     * 设置TTS朗读速度
     */
    public static String setTtsSpeed(String textPattern, int speed)
    {
        if (textPattern == null)
        {
            return null;
        }
        // The speed is inserted as decimal text without a range check, e.g. speed 50 with "hi"
        // gives "[s50]hi".
        return "[s" + speed + "]" + textPattern;
    }

    /**
    *  原样返回文本
    */
    public static String setSpeaker(String textPattern)
    {
        // This one-argument overload sets nothing and returns its argument unchanged, including
        // null.
        return textPattern;
    }

    /**
     * 设置音色
     */
    public static int setSpeaker(Context context, int roleId){

		// Updates the speaker provider. roleId travels only inside the JSON under "speakerdata",
		// while the selection argument is a constant. The method returns the provider's count of
		// updated rows.
		Uri uri = Uri.parse("content://com.autofly.speakerprovider/speaker/");
		JSONObject obj = new JSONObject();
		try
		{
			// roleId is stored as a string, so roleId 3 gives speakerID "3".
			obj.putOpt("speakerID",roleId + "");
			obj.putOpt("operation","SET");
			obj.putOpt("range","1");

		} catch (JSONException e)
		{
			e.printStackTrace();
		}


		ContentValues values = new ContentValues();
		values.put("speakerdata", obj.toString());
		values.put("range",1 + "");

		int result = context.getContentResolver().update(uri,values,"roleId = ?", new String[]{65620 + ""});

        Log.d(TAG, "setSpeaker: " + result);

		return result;
    }

    public static void setTtsRole(Context context,int roleId){

        // Stores the role as its decimal string; getCurrentTtsRoleID parses it back.
        GlobalSettingUtil.setTTSRole(context,roleId+"");
    }

    public static int getCurrentTtsRoleID(Context context){
        // Integer.parseInt throws NumberFormatException when the stored string is null or not a
        // decimal integer.
        return Integer.parseInt(GlobalSettingUtil.getTTSRole(context));
    }
    /**
     * 通过SystemProperties读取整型属性
     */
    private static int getProp(String key, int def)
    {
        // Returns -1 for a null key or any caught reflection failure. Otherwise it returns
        // SystemProperties.getInt's result, which is def when the key is unset.
        int ret = -1;

        if (null == key)
        {
            return ret;
        }

        try
        {
            // Reflection is used because android.os.SystemProperties is hidden from the public
            // SDK.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method method = classType.getDeclaredMethod("getInt", String.class, int.class);
            Integer nRet = (Integer) method.invoke(null, key, def);
            if (null != nRet)
            {
                ret = nRet;
            }

        }
        catch (ClassNotFoundException e)
        {
            android.util.Log.e(TAG, "class not found", e);
        }
        catch (InvocationTargetException e)
        {
            android.util.Log.e(TAG, "invocation exception", e);
        }
        catch (NoSuchMethodException e)
        {
            android.util.Log.e(TAG, "no such mothod exception", e);
        }
        catch (IllegalAccessException e)
        {
            android.util.Log.e(TAG, "Illegal access exception", e);
        }
        return ret;
    }

    /********************************************************************************************************************
     *                                                                                                                  *
     *                                    TtsService,调用tts系统服务                                                      *
     *                                                                                                                  *
     * ******************************************************************************************************************/
    public static void ttsPlayAsynchronous(Context context,String text)
    {
        // Passes null for priority, stream type and focus hint, so none of those extras is added.
        ttsPlayAsynchronous(context, null,null,null,text);
    }

    /**
     * 带tempID的播报
     * @param context
     * @param text
     * @param tempID
     */
    public static void ttsPlayAsynchronous(Context context,String text,String tempID){
        // Goes to the private overload, which also adds the tempID extra.
        ttsPlayAsynchronous(context,null,null,null,text,tempID);
    }

    /**
     * 调用TTS系统服务
     * @param context 上下文
     * @param priority 播报优先级
     * @param streamType 流类型，{@link #STREAM_TYPE_USER}{@link #STREAM_TYPE_REMIND_COMMON}{@link #STREAM_TYPE_REMIND_SAFETY}
     * @param audioFocusDurationHint 音频焦点拥有时间
     * @param text 播报的文本
     */
    public static void ttsPlayAsynchronous(Context context,String priority, String streamType, String audioFocusDurationHint,String text)
    {
        // Null or empty text and a null context are only logged, and no Intent is sent.
        if (TextUtils.isEmpty(text))
        {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (null == context)
        {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        // The explicit package limits delivery to the voice service package. Text, operation PLAY
        // and the caller's package name are always put.
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", text);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", context.getPackageName());

        // Each optional extra is added only when non-empty, so both null and "" are left out.
        if(!TextUtils.isEmpty(priority)){
            intent.putExtra("priority",priority);
        }
        if(!TextUtils.isEmpty(streamType)){
            intent.putExtra("streamType",streamType);
        }
        if(!TextUtils.isEmpty(audioFocusDurationHint)){
            intent.putExtra("audioFocusDurationHint",audioFocusDurationHint);
        }

        // From Android O, background apps cannot start services with startService. The service
        // started this way must call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            context.startForegroundService(intent);
        }
        else
        {
            context.startService(intent);
        }
    }

    /**
     * 带tempID的播报
     * @param context
     * @param priority
     * @param streamType
     * @param audioFocusDurationHint
     * @param text
     * @param tempID
     */
    private static void ttsPlayAsynchronous(Context context,String priority, String streamType, String audioFocusDurationHint,String text,String tempID)
    {
        if (TextUtils.isEmpty(text))
        {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (null == context)
        {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", text);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", context.getPackageName());
        // tempID is put even when null or empty, unlike the optional extras below it.
        intent.putExtra("tempID", tempID);

        if(!TextUtils.isEmpty(priority)){
            intent.putExtra("priority",priority);
        }
        if(!TextUtils.isEmpty(streamType)){
            intent.putExtra("streamType",streamType);
        }
        if(!TextUtils.isEmpty(audioFocusDurationHint)){
            intent.putExtra("audioFocusDurationHint",audioFocusDurationHint);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            context.startForegroundService(intent);
        }
        else
        {
            context.startService(intent);
        }
    }

    /**
     * 调用TTS系统服务停止播报
     * @param context
     */
    public static void ttsStopAsynchronous(Context context)
    {
        // Stop carries only the caller's package and operation STOP, with no text, and uses the
        // same version-dependent start.
        if (null == context)
        {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice");

        intent.putExtra("package", context.getPackageName());
        intent.putExtra("operation", "STOP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            context.startForegroundService(intent);
        }
        else
        {
            context.startService(intent);
        }
    }

    public static boolean isTTSPlay(Context context)
    {
        // Any non-zero value counts as playing; an unset setting reads as the default 0.
        return 0 != Settings.System.getInt(context.getContentResolver(), TTS_STATE, 0);
    }

    public static void setTTSPlayState(Context context, boolean state)
    {
        Logging.d(TAG, "TtsPlayer setTTSPlayState =" + state);
        // Writing Settings.System requires the app to hold the permission to modify system
        // settings.
        Settings.System.putInt(context.getContentResolver(), TTS_STATE, state ? (1) : (0));
    }


    /*******************************************************************************************************
     *                                                                                                     *
     *                                    TtsText，从TtsText中获取提示文本                                    *
     *                                                                                                     *
     * ****************************************************************************************************/

    private static final String AUTHORITY = "com.autofly.TtsTextProvider";
    private static final String PATH = "TtsText";
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    /**
     * Uses the provider query as a transport. The projection carries def followed by the slot
     * values, and selectionArgs carries the slot names. For example, def "Hi" with slots {"Tom"}
     * gives the projection {"Hi","Tom"}.
     */
    public static String queryTips(Context mContext, String selection, String def, String[] slotsName, String[] slots)
    {
        ContentResolver contentResolver = mContext.getContentResolver();
        String[] projection;
        if (slots != null)
        {
            projection = new String[slots.length + 1];
            projection[0] = def;
            // Slot values are shifted by one so that def stays at index 0.
            System.arraycopy(slots, 0, projection, 1, slots.length);
        }
        else
        {
            projection = new String[]{def};
        }
        String[] selectionArgs;
        if (slotsName != null)
        {
            selectionArgs = slotsName;
        }
        else
        {
            // An empty array, not null, is passed when there are no slot names.
            selectionArgs = new String[]{};
        }
        Cursor cursor = contentResolver.query(CONTENT_URI, projection, selection, selectionArgs,null);
        String tips = "";
        // The text is read from the cursor's extras under "text". def is returned when the
        // provider gives back no cursor or no such extra.
        if(cursor != null){
            Bundle bundle = cursor.getExtras();
            tips = bundle.getString("text", def);
            cursor.close();
        }else {
            tips = def;
        }
        // Logs the final text, whether it came from the provider or fell back to def.
        Log.d(TAG, "queryTips: " + tips);

        return tips;
    }
}
