/*
 * Reads and writes voice settings in the system settings provider. All of them use Settings.System
 * except the upload token, which comes from Settings.Global. On/off flags are stored as the ints 1
 * and 0, each with its own default, and strings are stored as they are. The drive mode under
 * IFLY_WOKE_MODE holds two choices at once, two-way or four-way and MAE or not. isFourMvwEnable,
 * isMaeEnable and getDriveModeToString decode it, while setFourMvwEnable and setMaeEnable rewrite
 * it and keep the other choice. No value is cached, so each getter queries the provider again.
 */
package com.iflytek.autofly.voicecore.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * Every method dereferences the given context to reach its ContentResolver. Only getPropToken
 * tolerates a null context.
 */
public class GlobalSettingUtil {

    private final static String TAG = GlobalSettingUtil.class.getSimpleName();

    private static boolean isClick  = false;

    public static boolean isChinese(Context context) {
        // getInt gives the default when the key is missing or not an int. Any nonzero value counts
        // as true, so a stored 2 also reads as Chinese on.
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_CHINESE, 1);
    }

    public static void setChinese(Context context, boolean Chinese) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_CHINESE, Chinese ? 1 : 0);
    }

    public static boolean isWakeUpEnable(Context context) {
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SPEECH_WAKE, 1);
    }

    public static void setWakeUpEnable(Context context, boolean wakeUpEnable) {
        Logging.i(TAG, "setWakeUpEnable() called with: context = [" + context + "], wakeUpEnable = [" + wakeUpEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SPEECH_WAKE, wakeUpEnable ? 1 : 0);
    }

    public static boolean isNamingEnable(Context context) {
        // Naming defaults to off (0), unlike the wake-up and language flags, which default to on.
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING, 0);
    }

    public static void setNamingEnable(Context context, boolean namingEnable) {
        Logging.i(TAG, "setNamingEnable() called with: context = [" + context + "], namingEnable = [" + namingEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING, namingEnable ? 1 : 0);
    }

    public static boolean isOneshotEnable(Context context) {
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT, 0);
    }

    public static void setOneshotEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT, oneshotEnable ? 1 : 0);
    }


    public static boolean isMainOneshotEnable(Context context) {
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN, 0);
    }

    public static void setMainOneshotEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setMainOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN, oneshotEnable ? 1 : 0);
    }

    public static boolean isMainOneshotDebugEnable(Context context) {
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN_DEBUG, 0);
    }

    public static void setMainOneshotDebugEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setMainOneshotDebugEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN_DEBUG, oneshotEnable ? 1 : 0);
    }

    public static String getNamingValue(Context context) {
        // Returns null when the key was never written; no default is applied.
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_VALUE);
    }

    public static void setNamingValue(Context context, String namingValue) {
        Logging.i(TAG, "setNamingValue() called with: context = [" + context + "], namingValue = [" + namingValue + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_VALUE, namingValue);
    }

    public static String getNamingSuffix(Context context) {
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_SUFFIX);
    }

    public static void setNamingSuffix(Context context, String namingSuffix) {
        Logging.i(TAG, "setNamingSuffix() called with: context = [" + context + "], namingSuffix = [" + namingSuffix + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_SUFFIX, namingSuffix);
    }


    public static String getTTSRole(Context context) {
        String role = Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_TTS_ROLE);
        // A missing or empty role is replaced with "65620" and written back, so the first read
        // also stores the value in settings.
        if (TextUtils.isEmpty(role)) {
            role = "65620";
            setTTSRole(context, role);
        }
        try {
            // 仅校验是否为数字
            Integer.parseInt(role);
        } catch (NumberFormatException e) {
            // A non-numeric or int-overflowing stored value, such as "abc", comes back as "-1".
            // The stored value itself is left as it was.
            role = "-1";
        }
        return role;
    }

    public static void setTTSRole(Context context, String ttsRole) {
        Logging.i(TAG, "setTTSRole() called with: context = [" + context + "], ttsRole " +
                "= [" + ttsRole + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_TTS_ROLE, ttsRole);
    }


    public static String getLiuSheng(Context context) {
        // May return null; no default applied.
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_TTS_ROLE_LIUSHENG);
    }

    //=========================无障碍============================
    public static void setAccessibilityTalkMvwEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkMvwEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_MVW, enable ? 1 : 0);
    }

    public static boolean isAccessibilityTalkMvwEnable(Context context) {
        // Both accessibility flags default to on when the key is absent.
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_MVW, 1);
    }

    public static void setAccessibilityTalkSrEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkSrEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_SR, enable ? 1 : 0);
    }

    public static boolean isAccessibilityTalkSrEnable(Context context) {
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_SR, 1);
    }


    /**
     * 设置 PGS
     */
    public static void setPGSEnable(Context context, boolean enable) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_PGS_ENABLE, enable ? 1 : 0);
    }

    public static boolean isPGSEnable(Context context) {
        // Defaults to on when the key has never been written.
        return 0 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_PGS_ENABLE, 1);
    }

    public static boolean isClickMae(Context context){
    	return false;
    }
    
    public static void setClickMae(Context context,boolean is){
    	isClick = is;
    }
    
    public static String getSrtime(Context context){
    	// Raw key not listed in GlobalSettingConstant. Returns null until setDefaultSrtime or
    	// another writer stores it.
    	return Settings.System.getString(context.getContentResolver(),"wakeup_duration");
    }
    
    public static void setDefaultSrtime(Context context){
    	 // Overwrites unconditionally, replacing any duration already stored.
    	 Settings.System.putString(context.getContentResolver(),"wakeup_duration","10s");
    }
    
    public static void setLastDirection(Context context, String direction) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_LastDirection, direction);
    }
    
    /**
     * 保存主副驾方向
     * @param context
     * @param mode   mode_double_MAB 或 mode_left 保存为1（主驾）; mode_right 保存为2（副驾）
     */
    public static void setLastDirection(Context context, int mode){
    	// Modes 0 and 2 store "1" and mode 3 stores "2". Any other mode, for example 7, writes
    	// nothing and leaves the stored direction unchanged.
    	if(mode==GlobalSettingConstant.mode_double_MAB || mode==GlobalSettingConstant.mode_left){
            setLastDirection(context, "1");
        }
    	
    	if(mode==GlobalSettingConstant.mode_right){
            setLastDirection(context,  "2");
        }
    }

    public static String getLastDirection(Context context) {
    	String LastDirection =  Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_LastDirection);
    	// A missing or empty value reads as "1".
    	return TextUtils.isEmpty(LastDirection) ? "1" : LastDirection;
    }
    
    public static boolean isFourMvwEnable(Context context) {
    	Log.d(TAG, "isFourMvwEnable: ");
    	int mode = getDriveMode(context);
    	Logging.d(TAG,"---isFourMvwEnable---mode:"+mode);
		// True for codes 4 to 8, for example 6 (mid_behind) but not 2 (left). getDriveMode already
		// maps values above 8 to 1, so those read as false.
		return mode >= GlobalSettingConstant.mode_left_behind && mode <= GlobalSettingConstant.mode_four_MAE;
	}
    
    public static void setFourMvwEnable(Context context, boolean enable) {
		// Keeps the current MAE choice while switching the channel count. From mode 2, enabling
		// gives 7 and disabling gives 0, so a single-side mode is not kept.
		if (enable) {
			setDriveMode(context,  isMaeEnable(context) ?
                    GlobalSettingConstant.mode_four_MAE : GlobalSettingConstant.mode_four_MAB);
		}else {
			setDriveMode(context,  isMaeEnable(context) ? GlobalSettingConstant.mode_double_MAE : GlobalSettingConstant.mode_double_MAB);
		}
	}
    
    public static boolean getMvwNumEnable(Context context) {
        // True only when a count other than 4 is stored, and an absent key reads as 4 and gives
        // false. Through setMvwNumEnable, true therefore means 2 was saved.
        return 4 != Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVW_NUM, 4);
    }
    
    // 只保存2路或4路
    public static void setMvwNumEnable(Context context, int num) {
    	// Any count other than 2 or 4 is dropped without writing or logging.
    	if (num == 2 || num == 4) {
    		Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVW_NUM, num);
    	}
    	
	}

    public static String getTtsname(Context context) {
        String ttsname = Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NLP_THEME);
        // Null or empty maps to "", so callers never receive null.
        if (TextUtils.isEmpty(ttsname)) {
            //默认
            ttsname = "";
        }
        Logging.d(TAG, "getTtsname: " + ttsname);
        return ttsname;
    }

    public static void setTtsname(Context context, String ttsName) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NLP_THEME, ttsName);
    }

    /**
     * 获取录音超时开关
     */
    public static boolean getTimeOutSwitch(Context context) {
        // Only an exact 1 counts as on here, unlike the isXxx flags, which accept any nonzero
        // value. A stored 2 reads as off.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TIMEOUT_SWITCH, 1) == 1;
    }

    /**
     * 设置超时开关
     */
    public static void setTimeOutSwitch(Context context, boolean open) {
        Logging.d(TAG, "setTimeOutSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TIMEOUT_SWITCH, open ? 1 : 0);
    }


    public static boolean getMvwTipsSwitch(Context context) {
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVWTIPS_SWITCH, 1) == 1;
    }

    public static void setMvwTipsSwitch(Context context, boolean open) {
        Logging.d(TAG, "setMvwTipsSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVWTIPS_SWITCH, open ? 1 : 0);
    }

    public static void setTtsInstanceSwitch(Context context, boolean open) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TTSINSTANCE_SWITCH, open ? 1 : 0);
    }

    public static boolean getTtsInstanceSwitch(Context context) {
        // Defaults to off, while the other switch getters here default to on.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TTSINSTANCE_SWITCH, 0) == 1;
    }

    public static boolean getNameSwitch(Context context) {
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_SWITCH, 1) == 1;
    }

    public static void setNameSwitch(Context context, boolean open) {
        Logging.d(TAG, "setMvwTipsSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_SWITCH, open ? 1 : 0);
    }

    public static void setName(Context context, String value) {
        // Writes the same key as setNamingValue (see GlobalSettingConstant), so the two share one
        // value.
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_VALUE, value);
    }

    public static String getName(Context context) {
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_VALUE);
    }

    public static void setNickName(Context context, String value) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NICK_NAME_VALUE, value);
    }


    public static String getNickName(Context context) {
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NICK_NAME_VALUE);
    }

    public static void setDriveMode(Context context, int mode) {
        // Stores the mode unchecked. Reads clamp values above 8 but not negative ones, so
        // getDriveModeToString returns "" for those.
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_WOKE_MODE, mode);
    }

    /**
     * 取值最大为mode_four_MAE，超过时重置为1
     */
    public static int getDriveMode(Context context) {
        // An absent key reads as mode_double_MAB (0).
        int ret = Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_WOKE_MODE, 0);
        if(ret > GlobalSettingConstant.mode_four_MAE){
            Log.e(TAG, "getDriveMode ret = " + ret + " reset 1");
            // A stored value above mode_four_MAE is returned as 1, the value of
            // mode_double_MAE.
            ret = 1;
        }
        return ret;
    }
    
    public static String getDriveModeToString(Context context) {
		int mode = getDriveMode(context);
		String type = "";
		// The two-way and four-way variants share a string: 0 and 7 give "auto", and 1 and 8 give
		// "all". A code outside 0..8 gives "".
		if (mode == GlobalSettingConstant.mode_double_MAB || mode == GlobalSettingConstant.mode_four_MAB) {
			type = "auto";
		}else if (mode == GlobalSettingConstant.mode_double_MAE || mode == GlobalSettingConstant.mode_four_MAE) {
			type = "all";
		}else if (mode == GlobalSettingConstant.mode_left) {
			type = "left";
		}else if (mode == GlobalSettingConstant.mode_right) {
			type = "right";
		}else if (mode == GlobalSettingConstant.mode_left_behind) {
			type = "left_behind";
		}else if (mode == GlobalSettingConstant.mode_right_behind) {
			type = "right_behind";
		}else if (mode == GlobalSettingConstant.mode_mid_behind) {
			type = "mid_behind";
		}
		return type;
	}


    /**
     * Mae是否开启
     */
    public static boolean isMaeEnable(Context context) {
        int ret = getDriveMode(context);
        Logging.d(TAG, "isMaeEnable: " + ret);
        // MAE is derived from the drive mode alone, not from a separate flag key.
        return ret == GlobalSettingConstant.mode_double_MAE || ret == GlobalSettingConstant.mode_four_MAE;
    }

    public static void setMaeEnable(Context context, boolean maeEnable) {
        // Keeps the channel count while toggling MAE. From rear mode 4, turning MAE on gives 8,
        // while from mode 2 it gives 1.
        if (isFourMvwEnable(context)) {
            setDriveMode(context, maeEnable ? GlobalSettingConstant.mode_four_MAE : GlobalSettingConstant.mode_four_MAB);
		}else {
			setDriveMode(context, maeEnable ? GlobalSettingConstant.mode_double_MAE : GlobalSettingConstant.mode_double_MAB);
		}
    }


    //设置全局命令开关
    public static void setGlobalCommandSwitch(Context context, boolean isOn) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_GLOBALCOMMAND, isOn ? 1 : 0);
    }

    //获取全局命令开关
    public static boolean getGlobalCommandSwitch(Context context) {
        // An absent key reads as on, and only an exact 1 counts as on.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_GLOBALCOMMAND, 1);
    }

    // 判断唤醒词是否出现在语音助手的左侧
    public static int isLocationToMainEnable(Context context) {
        // Returns the raw stored int with default 0, not a boolean.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_LOCATION_TO_LEFT, 0);
    }

    /**
     * 保存mic小与引擎状态
     */
    public static void setSrState(Context context, int state) {
        // The putInt result is only logged, so the caller cannot tell whether the write succeeded.
        boolean ret = Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SR_STATE, state);
        Log.d(TAG, "setSrState: " + ret);
    }

    /**
     * 获取mic小与引擎状态
     */
    public static boolean getSrState(Context context) {
        // Only a stored 1 reads as true, so an absent key or any other state reads as false.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SR_STATE, 0);
    }

    /**
     * 上传专用属性时使用的token
     */
    public static String getPropToken(Context context) {
        if (context == null) {
            return "";
        }
        // Comes from Settings.Global, unlike the other keys, and a missing value becomes "".
        String token = Settings.Global.getString(context.getContentResolver(), GlobalSettingConstant.PROP_TOKEN);
        return token == null ? "" : token;
    }

    /**
     * 获取非默认的或者非空的唤醒词
     */
    public static String getRightName(Context context) {
        String keywords = GlobalSettingUtil.getName(context);
        // A name equal to the built-in default word is treated as not set.
        if ("小安".equals(keywords)) {
            return null;
        }
        if (TextUtils.isEmpty(keywords)) {
            return null;
        }

        // Only names of 2 to 5 UTF-16 chars pass. For example, a two-character name is returned,
        // while a six-character one gives null.
        if (keywords.length() <= 1 || keywords.length() >= 6) {
            return null;
        }
        return keywords;
    }

    /**
     * 保存SR鉴权结果
     */
    public static void setCheckAuthorityResult(Context context, int ret) {
        // Logs both the stored result code and whether the provider write succeeded. Nothing is
        // returned to the caller.
        boolean r = Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SR_CHECK_AUTHORITY, ret);
        Log.d(TAG, "setCheckAuthorityResult: " + ret + ",r:" + r);
    }

}
