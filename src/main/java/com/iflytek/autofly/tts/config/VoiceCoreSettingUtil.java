/*
 * Process-wide settings object that either forwards calls to an installed IVoiceCoreSetting
 * delegate or falls back to its own state. Once setGlobalSetting supplies a delegate, the speaker
 * role, language and machine code come from it. Before that, the role lives in Settings.System,
 * and language and machine code are null. The resource path and the standalone flag are never
 * delegated and are kept in this object.
 */
package com.iflytek.autofly.tts.config;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.autofly.tts.utils.Logging;

/**
 * 配置工具类
 */
public enum VoiceCoreSettingUtil implements IVoiceCoreSetting{

    I;

    private static final String TAG = VoiceCoreSettingUtil.class.getSimpleName();
    private String resPath;
    /**
     * Delegate; setGlobalSetting ignores null, so once set it can be replaced but not cleared.
     */
    private IVoiceCoreSetting mSetting;
    private boolean isStandaloneTts = false;

    @Override
    public String getMachineCode() {
        if(mSetting != null) {
            return mSetting.getMachineCode();
        }else {
            return null;
        }
    }

    @Override
    public String getSpeechResPath(Context context) {
        // A path set through setSpeechResPath takes priority; null or empty falls through to
        // external storage plus /iflytek/res/xTTSRes.
        if (!TextUtils.isEmpty(resPath)){
            return resPath;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/iflytek/res/xTTSRes");
        return builder.toString();
    }

    @Override
    public String getSrLanguage() {
        if(mSetting != null)
            return mSetting.getSrLanguage();
        else
            return null;
    }

    @Override
    public int getTTSRole(Context context) {
        if(mSetting != null) {
            return mSetting.getTTSRole(context);
        }else {
            if (context == null) {
                Logging.e(TAG, "getTTSRole() context is null");
                return 0;
            } else {
                // Without a delegate the role is read from system settings, returning 0 if the key
                // was never written.
                return Settings.System.getInt(context.getContentResolver(), VoiceCoreSettingConstant.IFLY_TTS_ROLE, 0);
            }
        }
    }


    @Override
    public boolean isStandaloneTts() {
        return isStandaloneTts;
    }

    public void setGlobalSetting(IVoiceCoreSetting setting) {
        if(setting != null)
            mSetting = setting;
    }

    @Override
    public void setIsStandaloneTts(boolean isStandaloneTts) {
        this.isStandaloneTts = isStandaloneTts;
    }


    @Override
    public void setSpeechResPath(String path) {
        resPath = path;
    }

    @Override
    public void setSrLanguage(String lang) {
        if(mSetting != null) {
            mSetting.setSrLanguage(lang);
        }
    }

    @Override
    public void setTTSRole(Context context,int role ,boolean isOnline) {
        Logging.i(TAG,"setTTSRole() called with: context = [" + context + "], ttsRole = [" + role + "]");

        if(mSetting != null) {
            mSetting.setTTSRole(context,role,isOnline);
        }else {
            if(context == null) {
                Logging.e(TAG,"setTTSRole() context is null");
            }else {
                // Writing Settings.System needs the matching Android permission; the stored value
                // is what getTTSRole reads back when no delegate is set.
                Settings.System.putInt(context.getContentResolver(), VoiceCoreSettingConstant.IFLY_TTS_ROLE, role);
            }
        }
    }
}
