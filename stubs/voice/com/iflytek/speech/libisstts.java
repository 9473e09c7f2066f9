/*
 * Stand-in for the native iFlytek TTS engine (libisstts, a JNI library that is not available).
 * It "synthesises" silence: after start, getAudioData hands out 20 ms of 16 kHz 16-bit silence
 * per character of the text, then no more data. Engine activation (setMachineCode) is a licence
 * check and is always refused.
 */
package com.iflytek.speech;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class libisstts {
    /** The engine's message for "audio data ready" (TTSEngine.onTtsMsgProc). */
    private static final int MSG_DATA_READY = 20000;
    private static final int ERROR_LICENCE = 10012;
    private static final int BYTES_PER_CHAR = 640;
    private static long sNext = 1;
    private static final Map<Long, ITtsListener> LISTENERS = new HashMap<>();
    private static final Map<Long, Integer> REMAINING = new HashMap<>();

    public static int initRes(String resPath, int type) {
        return 0;
    }

    public static synchronized void create(NativeTtsHandle handle, ITtsListener listener) {
        handle.native_point = sNext++;
        handle.err_ret = 0;
        LISTENERS.put(handle.native_point, listener);
    }

    public static synchronized void destroy(NativeTtsHandle handle) {
        LISTENERS.remove(handle.native_point);
        REMAINING.remove(handle.native_point);
        handle.native_point = 0;
        handle.err_ret = 0;
    }

    public static void start(NativeTtsHandle handle, String text) {
        ITtsListener listener;
        synchronized (libisstts.class) {
            REMAINING.put(handle.native_point, text == null ? 0 : text.length() * BYTES_PER_CHAR);
            listener = LISTENERS.get(handle.native_point);
        }
        handle.err_ret = 0;
        if (listener != null) {
            listener.onTtsMsgProc(MSG_DATA_READY, 0, "");
        }
    }

    public static synchronized void stop(NativeTtsHandle handle) {
        REMAINING.remove(handle.native_point);
        handle.err_ret = 0;
    }

    public static void setParam(NativeTtsHandle handle, int param, int value) {
        handle.err_ret = 0;
    }

    public static void setParamEx(NativeTtsHandle handle, int param, String value) {
        handle.err_ret = 0;
    }

    public static synchronized void getAudioData(NativeTtsHandle handle, byte[] data, int offset, int[] size) {
        Integer remaining = REMAINING.get(handle.native_point);
        int n = remaining == null ? 0 : Math.min(remaining, data.length - offset);
        Arrays.fill(data, offset, offset + n, (byte) 0);
        if (remaining != null) {
            REMAINING.put(handle.native_point, remaining - n);
        }
        size[0] = n;
        handle.err_ret = 0;
    }

    public static String getSpeakerList(NativeTtsHandle handle, int type) {
        return "[]";
    }

    public static int setMachineCode(String machineCode) {
        return ERROR_LICENCE;
    }
}
