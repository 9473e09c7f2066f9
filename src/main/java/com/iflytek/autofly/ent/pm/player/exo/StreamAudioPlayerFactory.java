/*
 * Builds stream audio players of three fixed kinds from a context, a looper and cache settings
 * gathered by the nested Builder. Callers set values on Builder, call build, then ask newInst or
 * newInstance for a player class; only the online player receives a cache, obtained from
 * MediaCache with the stored path and size. Both creation methods match the class exactly and
 * return null for any other class.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

/**
 * 音频播放器生产工厂
 */

public class StreamAudioPlayerFactory {

    private static final String TAG = "DefaultMusicPlayFactory";

    /**
     * Copied once from the Builder and never changed, so every player made by one factory shares
     * these settings.
     */
    private long mMaxCacheSize;
    private String mCachePath;
    private Context mContext;
    private Looper mLooper;


    public static class Builder {
        private long mMaxCacheSize;
        private String mCachePath;
        private Context mContext;
        private Looper mLooper;


        /**
         * Only the context is required; a looper or cache path left unset stays null and the cache
         * size stays 0, and these are passed on as they are.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public StreamAudioPlayerFactory build() {
            return new StreamAudioPlayerFactory(mContext, mLooper, mCachePath, mMaxCacheSize);
        }

        public Builder setCachePath(String path) {
            this.mCachePath = path;
            return this;
        }

        public Builder setLooper(Looper looper) {
            this.mLooper = looper;
            return this;
        }


        public Builder setMaxCacheSize(long size) {
            this.mMaxCacheSize = size;
            return this;
        }
    }


    /**
     * Private so instances come only through Builder.build.
     */
    private StreamAudioPlayerFactory(Context context, Looper looper, String cachePath, long maxCacheSize) {
        this.mContext = context;
        this.mLooper = looper;
        this.mCachePath = cachePath;
        this.mMaxCacheSize = maxCacheSize;
    }


    /**
     * 创建获取 播放器
     */
    public <T extends AbstractStreamAudioPlayer> T newInst(Class<T> clazz) {
        // A null class throws NullPointerException here, before any branch is tested.
        Log.d(TAG, "newInstance " + clazz.getSimpleName());

        // Identity comparison, so a subclass of one of these players is not matched and falls
        // through to null.
        if (LocalAudioPlayerAbstract.class == clazz) {
            LocalAudioPlayerAbstract target = new LocalAudioPlayerAbstract(this.mContext, mLooper);
            return clazz.cast(target);
        } else if (LiveAudioPlayerAbstract.class == clazz) {
            LiveAudioPlayerAbstract target = new LiveAudioPlayerAbstract(this.mContext, mLooper);
            return clazz.cast(target);
        } else if (OnlineAudioPlayerAbstract.class == clazz) {
            // MediaCache.getCache is asked for a cache on each call, with the builder's path and
            // size passed through unchanged.
            OnlineAudioPlayerAbstract target = new OnlineAudioPlayerAbstract(this.mContext, mLooper,
                    MediaCache.getCache(mContext, mCachePath, mMaxCacheSize));
            return clazz.cast(target);
        } else {
            // Unknown classes give null rather than an exception, so callers must check the
            // result.
            return null;
        }
    }


    /**
     * 根据播放器类型 创建获取 播放器
     */
    public <T extends AbstractStreamAudioPlayer> AbstractStreamAudioPlayer newInstance(Class<T>
                                                                                               clazz) {
        // Same matching as newInst, but returns the base type, so callers cast themselves.
        Log.d(TAG, "newInstance " + clazz.getSimpleName());

        if (LocalAudioPlayerAbstract.class == clazz) {
            return new LocalAudioPlayerAbstract(this.mContext, mLooper);
        } else if (LiveAudioPlayerAbstract.class == clazz) {
            return new LiveAudioPlayerAbstract(this.mContext, mLooper);
        } else if (OnlineAudioPlayerAbstract.class == clazz) {
            // As in newInst, the cache comes from MediaCache with the builder's path and size.
            return new OnlineAudioPlayerAbstract(this.mContext, mLooper,
                    MediaCache.getCache(mContext, mCachePath, mMaxCacheSize));
        } else {
            return null;
        }
    }
}
