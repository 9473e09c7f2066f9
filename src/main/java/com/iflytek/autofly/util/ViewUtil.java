/*
 * Debounces clicks with one static timestamp shared by every caller, and plays the click sound
 * only for accepted taps.
 */
package com.iflytek.autofly.util;

import android.os.SystemClock;
import android.view.SoundEffectConstants;
import android.view.View;

import com.iflytek.autofly.mediagroup.model.util.LogUtil;

public class ViewUtil {
    private static final String TAG = "ViewUtil";

    private static long sLastClickTime = 0;

    public static boolean isFastDoubleClick(int period) {
        long nowTime = SystemClock.elapsedRealtime();
        // Rejected taps do not update the timestamp: last accepted at 1000 ms, a tap at 1200 with
        // period 300 returns true, a tap at 1350 returns false and becomes the new reference.
        if (nowTime - sLastClickTime < period) {
            LogUtil.I(TAG,"isFastDoubleClick()------>"+(nowTime - sLastClickTime));
            return true;
        } else {
            sLastClickTime = nowTime;
            return false;
        }
    }

    public static boolean playMusicClick(View view){
        if (view != null){
            LogUtil.I(TAG,"playClickMusic()------>"+view.getId());
            if (!isFastDoubleClick(300)) {
                view.playSoundEffect(SoundEffectConstants.CLICK);
                return true;
            }
        }
        return false;
    }
}
