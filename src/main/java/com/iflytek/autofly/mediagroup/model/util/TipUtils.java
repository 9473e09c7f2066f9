/*
 * Builds a spoken prompt by picking a random entry from a string array resource and formatting it
 * with args. The array name is key plus a speaker suffix: "cute" when the speaker system property
 * is one of the two mapped values, "normal" otherwise, so key "play" gives "play_cute" or
 * "play_normal".
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.voicecore.SysPropUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TipUtils {
    private static Map<String, String> SPEAKER_SUFFIX_MAP = new HashMap<>();

    static {
        SPEAKER_SUFFIX_MAP.put("65620", "cute");
        SPEAKER_SUFFIX_MAP.put("65780", "cute");
    }

    public static String getTtsById(String key, Object... args) {
        Resources res = ENT.I.getContext().getResources();
        try {
            String speaker = SPEAKER_SUFFIX_MAP.get(SysPropUtil.getProp("persist.sys.autofly.speaker"));
            if (TextUtils.isEmpty(speaker)) {
                speaker = "normal";
            }
            int tipArrayId = res.getIdentifier(key + "_" + speaker,
                    "array", "com.iflytek.autofly.radio.service");
            String[] tips;

            if ((tips = res.getStringArray(tipArrayId)) != null && tips.length > 0) {
                int index = new Random().nextInt(tips.length);
                return String.format(tips[index], args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing array, an empty one or a bad format string all end here with an empty string.
        return "";
    }
}
