package com.iflytek.autofly.tts.core;

import com.iflytek.autofly.tts.utils.Logging;

/**
 * Hands out either a fresh TTSEngine, with its own native handle and init state, or one shared
 * engine.
 */
public class TTSEngineFactory {
    public static final String TAG = "TTSEngineFactory";

    /**
     * 单例构造器（懒汉式）
     */
    private static final class Inner {
        /**
         * Created by class initialization on the first createTTSEngine(false) call.
         */
        private static final TTSEngine INSTANCE = new TTSEngine();
    }

    /**
     * 工厂构造器
     *
     * @param createNew true：构造新实例 false：单例
     * @return 创建的TTSEngine实例
     */
    public static TTSEngine createTTSEngine(boolean createNew) {

        Logging.e(TAG, "" + createNew);

        if (createNew) {
            return new TTSEngine();
        }
        return Inner.INSTANCE;
    }
}
