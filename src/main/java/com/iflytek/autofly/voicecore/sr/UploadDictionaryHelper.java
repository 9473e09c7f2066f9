/*
 * Sends dictionary content to the voice core service in one of two ways. The async path starts the
 * service with an intent and returns 0 on success, or -1 when the context is null or no service
 * resolves the intent. The sync path returns whatever EventBus.I.postMessage returns.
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

public class UploadDictionaryHelper {
    private static final String TAG = "UploadDictionaryHelper";

    /**
     * 异步上传
     */
    public static int uploadDictionaryAsync(Context context, String fileContent){
        if(context==null){
            return -1;
        }
        Intent intent = new Intent("com.iflytek.autofly.business.dictionary").setPackage("com.iflytek.autofly.voicecoreservice");
        // The content is gzip-compressed with GZip.compress and sent as a byte array under "data"
        // with "cmd" set to "upload", so the receiver has to gunzip it.
        intent.putExtra("data", GZip.compress(fileContent));
        intent.putExtra("cmd", "upload");
        PackageManager pm = context.getPackageManager();
        // Resolving the intent before startService lets a missing service be reported as -1.
        List<ResolveInfo> info = pm.queryIntentServices(intent, 0);
        if (info == null || info.size() <= 0) {
            Logging.i(TAG, "Upload status async failed, service not found");
            return -1;
        }

        context.startService(intent);
        return 0;

    }

    /**
     * 同步上传
     */
    public static int uploadDictionarySync(String businessKey, String fileContent){

        // Here the content goes uncompressed, keyed by businessKey under the DICTIONARY main type.
        return EventBus.I.postMessage(EMessageMainType.DICTIONARY.s, businessKey, fileContent);
    }


}
