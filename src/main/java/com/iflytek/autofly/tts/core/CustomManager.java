/*
 * Lazily created singleton that resolves the speech engine resource directory and reads Android
 * system properties through reflection. The constructor reads the deploy property once.
 * getSpeechResPath asks VoiceCoreSettingUtil for the path on every call and, while the directory
 * is missing, blocks the caller on this object's monitor for up to about a minute before returning
 * the path anyway.
 */
package com.iflytek.autofly.tts.core;

import android.text.TextUtils;

import com.iflytek.autofly.tts.config.VoiceCoreSettingUtil;
import com.iflytek.autofly.tts.utils.Logging;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 自定义的功能管理类，根据需要进行代码的扩展
 */

public class CustomManager {

    private static final String TAG = "CustomManager_voicecoreservice";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CustomManager customManager;

    private String mSpeechResPath;

    // 获取系统环境变量接口
    private static final String CLASS_SYSTEM_PROPERTY_NAME = "android.os.SystemProperties";

    private int mAudioStreamType = 3 ;

    private String mDeployEn = "";

    private CustomManager(){
        // Falls back to dev when the property is unset or the reflective lookup fails.
        mDeployEn = getprop("persist.sys.autofly.web.deploy", "dev");
    }

    /**
     * 获取本类的实例
     */
    public static CustomManager getInstance() {
        if (customManager == null) {
            synchronized (CustomManager.class) {
                if (customManager == null) {
                    customManager = new CustomManager();
                }
            }
        }
        return customManager;
    }

    public int getAudioStreamType() {
        return mAudioStreamType;
    }

    public String getSpeechResPath() {
        // Holding the monitor is required for wait(), and it also makes concurrent callers queue
        // up behind one another's waiting.
        synchronized (this) {
            mSpeechResPath = VoiceCoreSettingUtil.I.getSpeechResPath(SpeechSuiteApplication.getContext());
            if (!TextUtils.isEmpty(mSpeechResPath)) {
                File file = new File(mSpeechResPath);
                // 资源目录不存在时最多等待约60秒
                for (int i = 0; !file.exists() && i < 60; i++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(file.getAbsolutePath()).append(" is not exists!");
                    Logging.e(TAG, builder.toString());
                    try {
                        // Each pass waits up to one second; with 60 passes, a directory that never
                        // appears costs about 60 seconds.
                        wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag; since the loop keeps going, every later
                        // wait throws at once and the remaining passes finish without pausing.
                        Thread.currentThread().interrupt();
                    }
                }
                if (!file.exists()) {
                    Logging.e(TAG, "getSpeechResPath() mSpeechResPath file is not exists");
                }

                StringBuilder builder = new StringBuilder();
                builder.append("getSpeechResPath() mSpeechResPath is normal,mSpeechResPath = ").append(mSpeechResPath);
                Logging.e(TAG, builder.toString());
                // Returned even if the directory still does not exist, so callers must cope with a
                // missing path.
                return mSpeechResPath;

            } else {
                Logging.e(TAG, "getSpeechResPath() mSpeechResPath is null,return ‘’");
                return "";
            }
        }
    }

    /**
     *  自定义 获取系统环境变量key对应的value值，获取失败时返回默认值
     */
    public String getprop(String key, String defaultValue) {
        try {
            Class<?> SystemProperties = Class.forName(CLASS_SYSTEM_PROPERTY_NAME);
            // Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = { String.class, String.class };
            Method getMethod = SystemProperties.getMethod("get", paramTypes);
            // Parameters
            Object[] params = { key, defaultValue };
            // get is static, so the Class object passed as receiver is ignored; the property value
            // replaces defaultValue only when the call succeeds.
            defaultValue = (String) getMethod.invoke(SystemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
