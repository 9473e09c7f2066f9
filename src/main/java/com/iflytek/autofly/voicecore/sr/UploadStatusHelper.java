/*
 * Delivers a business status JSON string to the voice core service. The sync path posts it through
 * EventBus under the APPStatus type with an empty key. The async path starts the service with an
 * intent and returns -1 for a null context or when no service resolves the intent, otherwise 0.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.autofly.voicecore.eventbus.EventBus;
import com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.List;

public class UploadStatusHelper {

    private static final String TAG = "UploadStatusHelper";

    public static int uploadStatusSync(String businessJson) {
        return EventBus.I.postMessage(EMessageMainType.APPStatus.s, "", businessJson);
    }

    /**
     * 异步上传
     */
    public static int uploadStatusAsync(Context context, String businessJson) {

        if(context==null){
            return -1;
        }
        Intent intent = new Intent("com.iflytek.autofly.business.response").setPackage("com.iflytek.autofly.voicecoreservice");
        // Unlike the dictionary upload, the JSON is sent uncompressed as a String extra and no
        // "cmd" extra is set.
        intent.putExtra("data", businessJson);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> info = pm.queryIntentServices(intent, 0);
        if (info == null || info.size() <= 0) {
            Logging.i(TAG, "Upload status async failed, service not found");
            return -1;
        }

        context.startService(intent);

        return 0;
    }


}
