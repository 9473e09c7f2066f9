/*
 * Produces the machine-code JSON and the default resource path, the two strings
 * TtsInnerManager.init takes as machineCode and resPath.
 */
package com.iflytek.autofly.ent.pm.tts;

import android.util.Log;

import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取tts配置
 */
public class TtsConfiguration {

    private static final String TAG = "TtsConfiguration";

    /**
     * 默认的授权文件目录
     */
    private static String AUTHORIZE_DIR = "/sdcard/iflytek/res/aiuiauthorize/";

    private static String RES_DIR = "/sdcard/iflytek/res/xtts/";

    /**
     * get default machinecode.
     */
    public static String getDefaultMachineCode() {
        return getDefaultMachineCode(AUTHORIZE_DIR);
    }

    /**
     * The directory is created with mkdir, so its parent must already exist, and is then opened to
     * all users with chmod 777; failures are only logged.
     */
    public static String getDefaultMachineCode(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            boolean isCreate = file.mkdir();
            Log.d(TAG, "directory is create:" + isCreate);
            try {
                Process process = Runtime.getRuntime().exec("chmod 777 " + dir);
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers can still see it; the JSON is built
                    // either way.
                    Thread.currentThread().interrupt();
                } finally {
                    process.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The key list names the sn_info field; with the default directory the path becomes
        // /sdcard/iflytek/res/aiuiauthorize/svc.v2c, so dir must end with a slash.
        List<String> keyList = new ArrayList<>();
        keyList.add("sn_info");
        MachineCodeModel model = new MachineCodeModel();
        model.key = keyList;
        model.sn_info = getUuid();
        model.path = dir + "svc.v2c";
        String json = GsonUtil.toJson(model);
        Log.d(TAG, "getMachineCode:" + json);
        return json;
    }

    public static String getDefaultResPath() {
        return RES_DIR;
    }

    /**
     * Falls back to an empty string when the property is unset.
     */
    private static String getUuid() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.uuid", "");
    }

    private static class MachineCodeModel {
        private List<String> key;

        private String sn_info;

        private String path;
    }
}
