/*
 * Static accessors that read and write voice-assistant preferences in the Android system settings
 * table, plus one token read from the global table. Each getter queries the content resolver of
 * the passed Context with a fixed key and a fallback for unset values, and each setter writes the
 * matching key, so values persist across restarts and any component reading the same key sees the
 * change. Several flags share one integer drive mode, and the four-zone and all-direction setters
 * read the current mode before writing a combined value, so changing one flag keeps the other.
 */
package com.iflytek.autofly.voicecore.config;

import android.content.Context;
import android.provider.Settings.Global;
import android.provider.Settings.System;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

public class GlobalSettingUtil {
    private static final String TAG = "GlobalSettingUtil";
    private static boolean isClick = false;

    /**
     * Returns 1 when the key is unset or not a valid integer, which getDriveModeToString reports
     * as "all".
     */
    public static int getDriveMode(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.IFLY_WOKE_MODE", 1);
    }

    /**
     * Maps the stored mode to a direction label: 0 and 7 both give "auto" and 1 and 8 both give
     * "all", so the 7/8 distinction is not visible here, while 2 to 6 give single seats. Any other
     * value, such as -1 or 9, falls to the empty default and returns "".
     */
    public static String getDriveModeToString(Context context){
        int direct = getDriveMode(context);
        String directToString = "";
        switch(direct){
            case 0:
            case 7:
                directToString = "auto";
                break;
            case 1:
            case 8:
                directToString = "all";
                break;
            case 2:
                directToString = "left";
                break;
            case 3:
                directToString = "right";
                break;
            case 4:
                directToString = "left_behind";
                break;
            case 5:
                directToString = "right_behind";
                break;
            case 6:
                directToString = "mid_behind";
                break;
            default:
        }
        return directToString;

    }

    /**
     * True only for exactly 1; an unset key counts as 1, but a stored 2 reads as false, unlike the
     * nonzero checks used by several flags below.
     */
    public static boolean getGlobalCommandSwitch(Context context){
        return (1 == System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.ifly_globalcommand", 1)) ? true : false;
    }

    /**
     * Both a missing key (null) and an empty string fall back to "1", so callers never receive
     * null.
     */
    public static String getLastDirection(Context context){
        String lastDirect = System.getString(context.getContentResolver(), "com.iflytek.autofly.LastDirection");
        if (TextUtils.isEmpty(lastDirect)){
            lastDirect = "1";
        }
        return lastDirect;
    }

    /**
     * An unset key defaults to 4 and so reads as false; setMvwNumEnable only writes 2 or 4, so
     * through this class a true result means 2 was stored.
     */
    public static boolean getMvwNumEnable(Context context){
        return (4 != System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_MVW_NUM", 4)) ? true : false;
    }

    public static boolean getMvwTipsSwitch(Context context) {
        return (1 != System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.mvwtips.switch", 1)) ? false : true;
    }

    /**
     * Reads the same key that getNamingValue reads and that setName and setNamingValue write;
     * returns null when nothing has been stored.
     */
    public static String getName(Context context){
        return System.getString(context.getContentResolver(), "com.iflytek.autofly.NAMING_VALUE");
    }

    public static boolean getNameSwitch(Context context) {
        return (1 != System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.name.switch", 1)) ? false : true;
    }

    /**
     * May return null when no suffix has been set, since no fallback is applied.
     */
    public static String getNamingSuffix(Context context){
        return System.getString(context.getContentResolver(), "com.iflytek.autofly.NAMING_SUFFIX");
    }

    public static String getNamingValue(Context context){
        return System.getString(context.getContentResolver(), "com.iflytek.autofly.NAMING_VALUE");
    }

    /**
     * A null context returns "" before any resolver call; this is the only getter that checks for
     * a null context and the only read from the global table.
     */
    public static String getPropToken(Context context){
        if (context == null){
            return "";
        }
        String token = Global.getString(context.getContentResolver(), "persist.sys.asc.token");
        if (token == null){
            token = "";
        }
        return token;
    }

    /**
     * setSrState stores arbitrary ints, but only 1 reads back as true, so 0, 2 or an unset key all
     * give false.
     */
    public static boolean getSrState(Context context){
        int mState = System.getInt(context.getContentResolver(),
                "com.filytek.autofly.sr.state", 0);
        return (1 == mState) ? true : false;
    }
    
    /**
     * Returns the raw stored string, for example "30s" after setDefaultSrtime, or null if never
     * written; no parsing is done.
     */
    public static String getSrtime(Context context){
        return System.getString(context.getContentResolver(), "wakeup_duration");
    }

    /**
     * An empty or missing role is replaced by the default and written back, so later reads find it
     * stored. The parse only validates: a non-numeric value such as "abc" yields "-1" but stays in
     * settings, so every call repeats that fallback.
     */
    public static String getTTSRole(Context context){
        String ttsSpeaker = System.getString(context.getContentResolver(), "persist.sys.autofly.speaker");
        if (TextUtils.isEmpty(ttsSpeaker)){
            ttsSpeaker = "65620";
            setTTSRole(context, ttsSpeaker);
        }
        try {
            Integer.parseInt(ttsSpeaker);
        } catch (NumberFormatException e) {
            ttsSpeaker = "-1";
        }

        return ttsSpeaker;
    }

    public static boolean getTimeOutSwitch(Context context) {
        return (1 != System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.timeout.switch", 1)) ? false : true;
    }

    /**
     * Defaults to 0, so unlike most switches here this one is off until explicitly enabled.
     */
    public static boolean getTtsInstanceSwitch(Context context) {
        return System.getInt(context.getContentResolver(),"com.iflytek.autofly.ttsiinstance.switch", 0) == 1;
    }

    /**
     * Null becomes "" before logging, so both the log and the caller see an empty string rather
     * than null.
     */
    public static String getTtsname(Context context) {
        String ttsName = System.getString(context.getContentResolver(),"com.iflytek.autofly.nlp.theme");
        if (TextUtils.isEmpty(ttsName)) {
            ttsName = "";
        }
        Logging.d(TAG, "getTtsname: " + ttsName);
        return ttsName;
    }

    /**
     * Any nonzero value counts as enabled and an unset key defaults to 1, so the feature stays on
     * until 0 is written.
     */
    public static boolean isAccessibilityTalkMvwEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.accessibility.talk.mvw", 1) != 0;
    }

    /**
     * Same rule as the mvw flag above: nonzero or unset means enabled.
     */
    public static boolean isAccessibilityTalkSrEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.accessibility.talk.sr", 1) !=0;
    }

    /**
     * Defaults to enabled; only a stored 0 switches it off.
     */
    public static boolean isChinese(Context context){
        return (0 != System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_Chinese", 1)) ? true :false;
    }

    public static boolean isClickMae(Context context){
        return false;
    }

    /**
     * True for modes 4 through 8, which covers the three rear-seat modes plus 7 and 8; modes 0 to
     * 3 give false.
     */
    public static boolean isFourMvwEnable(Context context) {
        Log.d(TAG, "isFourMvwEnable: ");
        int driveModel = getDriveMode(context);
        if(driveModel>=4 && driveModel <=8){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the raw stored integer rather than a boolean, 0 when unset.
     */
    public static int isLocationToMainEnable(Context context){
        return System.getInt(context.getContentResolver(),
                "com.iflytek.autofly.LOCATION_TO_LEFT", 0);
    }

    /**
     * True only for 1 and 8; a direction mode such as 2 counts as disabled.
     */
    public static boolean isMaeEnable(Context context){
        int driveModel = getDriveMode(context);
        if(driveModel==1 || driveModel ==8){
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMainOneshotDebugEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT_MAIN_DEBUG", 0) != 0;
    }

    public static boolean isMainOneshotEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT_MAIN", 0) != 0;
    }

    public static boolean isNamingEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.NAMING", 0) != 0;
    }

    public static boolean isOneshotEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT", 0) != 0;
    }

    public static boolean isPGSEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.sr.pgs.enable", 1) == 0 ? false : true;
    }

    public static boolean isWakeUpEnable(Context context){
        return System.getInt(context.getContentResolver(), "com.iflytek.autofly.IFLY_SPEECH_WAKE", 1) == 0 ? false : true;
    }

    public static void setAccessibilityTalkMvwEnable(Context context, boolean enable){
        Logging.i(TAG, "setAccessibilityTalkMvwEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.accessibility.talk.mvw", enable ? 1 : 0);
    }

    public static void setAccessibilityTalkSrEnable(Context context, boolean enable){
        Logging.i(TAG, "setAccessibilityTalkSrEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.accessibility.talk.sr", enable ? 1 : 0);
    }

    public static void setChinese(Context context, boolean isChinese){
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.IFLY_Chinese", isChinese ? 1 : 0);
    }

    public static void setClickMae(Context context, boolean isclick){
        isClick = isclick;
    }

    public static void setDefaultSrtime(Context context) {
        String defaultTime =  "30s";
        System.putString(context.getContentResolver(), "wakeup_duration" , defaultTime);
    }

    public static void setDriveMode(Context context, int direction){
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.IFLY_WOKE_MODE", direction);
    }

    // Drive mode 7/8 mark four-zone wakeup; 1/8 mark all-direction wakeup.
    public static void setFourMvwEnable(Context context, boolean enable){
        // Reads the all-direction state first so it survives the write: from mode 1, enabling
        // gives 8 and disabling gives 1 again; from a direction mode such as 3, enabling writes 7
        // and disabling writes 0, so the chosen seat is discarded either way.
        if (enable){
            if (isMaeEnable(context)){
                setDriveMode(context, 8);
            }else{
                setDriveMode(context, 7);
            }
        }else{
            if (isMaeEnable(context)){
                setDriveMode(context, 1);
            }else{
                setDriveMode(context, 0);
            }
        }
    }

    public static void setGlobalCommandSwitch(Context context, boolean enable){
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.ifly_globalcommand", enable ? 1 : 0);
    }

    public static void setLastDirection(Context context, String direct){
        System.putString(context.getContentResolver(), "com.iflytek.autofly.LastDirection", direct);
    }

    public static void setMaeEnable(Context context, boolean enable){
        // Mirror of setFourMvwEnable that keeps the four-zone state: from mode 5, which lies in
        // the 4 to 8 range, enabling writes 8 and disabling writes 7, replacing the rear-seat
        // choice; from mode 2, enabling writes 1 and disabling writes 0.
        if (isFourMvwEnable(context)){
            if (enable){
                setDriveMode(context, 8);
            }else{
                setDriveMode(context, 7);
            }
        }else{
            if (enable){
                setDriveMode(context, 1);
            }else{
                setDriveMode(context, 0);
            }
        }
    }

    public static void setMainOneshotDebugEnable(Context context, boolean oneshotEnable){
        Logging.i(TAG, "setMainOneshotDebugEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT_MAIN_DEBUG", oneshotEnable ? 1 : 0);
    }

    public static void setMainOneshotEnable(Context context, boolean oneshotEnable){
        Logging.i(TAG, "setMainOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT_MAIN", oneshotEnable ? 1 : 0);
    }

    /**
     * Values other than 2 or 4 are ignored with no write and no log, so the previously stored
     * count stays in effect.
     */
    public static void setMvwNumEnable(Context context, int direction){
        if (direction != 2 && direction != 4){
            return;
        }
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.IFLY_MVW_NUM", direction);
    }

    public static void setMvwTipsSwitch(Context context, boolean enable) {
        Logging.d(TAG, "setMvwTipsSwitch: " + enable);
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.mvwtips.switch", enable ? 1 : 0);
    }

    /**
     * Writes the same key as setNamingValue, but without the logging.
     */
    public static void setName(Context context, String name){
        System.putString(context.getContentResolver(), "com.iflytek.autofly.NAMING_VALUE", name);
    }

    public static void setNameSwitch(Context context, boolean enable){
        Logging.d(TAG, "setMvwTipsSwitch: " + enable);
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.name.switch", enable ? 1 : 0);
    }

    public static void setNamingEnable(Context context, boolean namingEnable){
        Logging.i(TAG, "setNamingEnable() called with: context = [" + context + "], namingEnable = [" + namingEnable + "]");
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.NAMING", namingEnable ? 1 : 0
        );
    }

    public static void setNamingSuffix(Context context, String namingSuffix){
        Logging.i(TAG, "setNamingSuffix() called with: context = [" + context + "], namingSuffix = [" + namingSuffix + "]");
        System.putString(context.getContentResolver(), "com.iflytek.autofly.NAMING_SUFFIX", namingSuffix);
    }

    public static void setNamingValue(Context context, String namingValue){
        Logging.i(TAG, "setNamingValue() called with: context = [" + context + "], namingValue = [" + namingValue + "]");
        System.putString(context.getContentResolver(), "com.iflytek.autofly.NAMING_VALUE", namingValue);
    }

    public static void setOneshotEnable(Context context, boolean oneshotEnable){
        Logging.i(TAG, "setOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.ONESHOT", oneshotEnable ? 1 : 0);
    }

    public static void setPGSEnable(Context context, boolean pgsEnable){
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.sr.pgs.enable", pgsEnable ? 1 : 0);
    }

    public static void setSrState(Context context, int state){
        // putInt reports whether the write succeeded; the result is only logged, so a failed write
        // is not signalled to the caller.
        boolean putState = System.putInt(context.getContentResolver(),"com.filytek.autofly.sr.state", state);
        Log.d(TAG, "setSrState: " + putState);
    }

    /**
     * Also called from getTTSRole to store the default, so that read path writes and logs too.
     */
    public static void setTTSRole(Context context, String ttsRole){
        Logging.i(TAG, "setTTSRole() called with: context = [" + context + "], ttsRole = [" + ttsRole + "]");
        System.putString(context.getContentResolver(), "persist.sys.autofly.speaker", ttsRole);
    }

    public static void setTimeOutSwitch(Context context, boolean enable) {
        Logging.d(TAG, "setTimeOutSwitch: " + enable);
        System.putInt(context.getContentResolver(),
                "com.iflytek.autofly.timeout.switch", enable ? 1 : 0);
    }

    public static void setTtsInstanceSwitch(Context context, boolean enable) {
        System.putInt(context.getContentResolver(),"com.iflytek.autofly.ttsiinstance.switch" , enable ? 1 : 0);
    }

    public static void setTtsname(Context context, String ttsName) {
        System.putString(context.getContentResolver(), "com.iflytek.autofly.nlp.theme", ttsName);
    }

    /**
     * Read back by isWakeUpEnable, where only a stored 0 means off and an unset key means on.
     */
    public static void setWakeUpEnable(Context context, boolean wakeUpEnable){
        Logging.i(TAG, "setWakeUpEnable() called with: context = [" + context + "], wakeUpEnable = [" + wakeUpEnable + "]");
        System.putInt(context.getContentResolver(), "com.iflytek.autofly.IFLY_SPEECH_WAKE", wakeUpEnable ? 1 : 0);
    }
}
