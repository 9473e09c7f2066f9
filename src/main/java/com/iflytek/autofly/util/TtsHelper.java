/*
 * Chooses speech text by speaker: the speaker id comes from a system property read through
 * reflection, and a resource name is suffixed with that id for two specific speakers or with
 * _normal otherwise. getTtsString looks the name up as a string-array resource, picks a random
 * entry and formats it with the caller's arguments; speechTts sends that result to TtsUtil for
 * asynchronous playback.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.voicecore.tts.TtsUtil;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public class TtsHelper {

  public static TtsHelper getInstance() {
    return TtsHolder.mTtsHelper;
  }

  private static class TtsHolder {
    public static TtsHelper mTtsHelper = new TtsHelper();
  }

  private static final String TAG = "TtsHelper";

  /**
   * Only builds the name, for example key "greet" with speaker id "9" gives "greet_9", and with
   * the default id "99" gives "greet_normal"; no resource is looked up.
   */
  public static String getTtsStr(String key) {
    String name = key;
    String speakerId = TtsHelper.getSpeakId();
    if("9".equals(speakerId) || "51090".equals(speakerId)) {
      name = name + "_"+speakerId;
    }else {
      name = name + "_normal";
    }
    return name;
  }

    public static String getTtsString(String prefixName, Object ... args) {
        String name = prefixName;
        String speakerId = TtsHelper.getSpeakId();
        if("9".equals(speakerId) || "51090".equals(speakerId)) {
            name = prefixName + "_"+speakerId;
        }else {
            name = prefixName + "_normal";
        }
        Log.d(TAG, "getTtsString: name = " + name);
        Resources res = MainApplication.getAppContext().getResources();

        int resId = res.getIdentifier(name, "array", MainApplication.getAppContext().getPackageName());

        // An unknown array name resolves to id 0, so the caller gets an empty string.
        if (resId == 0) {
            return "";
        }
        String[] ttsArr = res.getStringArray(resId);
        if (ttsArr == null) {
            return "";
        }

        Random random = new SecureRandom();
        // Picks a uniformly random index in [0, length) so repeated prompts can vary.
        int num = random.nextInt(ttsArr.length);
        Log.d(TAG, "ttsArr[num]:" + ttsArr[num] + ", args:" + args);
        String str = "";
        try {
          // A format string that does not match args throws, and the still empty str is returned.
          str = String.format(ttsArr[num] , args);
        }catch (Exception e) {
          e.printStackTrace();
          return str;
        }
        try {
            Log.d(TAG, "" + str);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

  public static String getSpeakId() {
    return getprop("persist.sys.autofly.speaker","99");
  }

  /**
   * Any reflection failure is printed and defaultValue is returned, so getSpeakId falls back to
   * "99".
   */
  public static String getprop(String propName, String defaultValue){
      // 通过反射调用隐藏的 SystemProperties 接口
      String value = defaultValue;
      try {
          Class<?> clazz = Class.forName("android.os.SystemProperties");
          Method getmethod = clazz.getMethod("get", String.class, String.class);
          value = (String) (getmethod.invoke(clazz, propName, defaultValue));
      } catch (Exception e) {
          e.printStackTrace();
      }
      return value;
  }

    public void speechStr(String str){
        Context context = MainApplication.getAppContext();
        TtsUtil.ttsPlayAsynchronous(context,str);
    }

    public void speechTts(String key , Object ... args){
        Context context = MainApplication.getAppContext();
        String str = getTtsString(key, args);
        TtsUtil.ttsPlayAsynchronous(context, str);
    }

}
