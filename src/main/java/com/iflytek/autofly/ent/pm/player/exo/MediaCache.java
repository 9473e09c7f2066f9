/*
 * Hands out one SimpleCache per directory path, creating the directory when needed, and gives
 * default paths and size limits for music and program caches from app resources.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.R;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCache {

    /**
     * SimpleCache locks its folder, so sharing one instance per path keeps a second instance from
     * being opened over the same directory.
     */
    private static Map<String, Cache> cacheMap = new ConcurrentHashMap<>();


    public static Cache getCache(Context context, String path, long maxCacheSize) {
        // For a path already seen, the stored cache is returned and this maxCacheSize is ignored;
        // the first call's limit stays.
        if (cacheMap.containsKey(path)) {
            return cacheMap.get(path);
        }
        File cacheDirectory = new File(path);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // Once total size passes maxCacheSize, the evictor removes the least recently used spans.
        SimpleCache simpleCache = new SimpleCache(cacheDirectory, new LeastRecentlyUsedCacheEvictor(maxCacheSize));
        cacheMap.put(path, simpleCache);
        return simpleCache;
    }

    public static String getDefaultMusicCachePath() {
        return getDefaultRootCachePath() + File.separator + ENT.I.getContext().getString(R.string.config_music_cache_path);
    }

    public static long getDefaultMusicMaxCacheSize() {
        return ENT.I.getContext().getResources().getInteger(R.integer.config_online_music_cache_size);
    }

    public static String getDefaultProgramCachePath() {
        return getDefaultRootCachePath() + File.separator + ENT.I.getContext().getString(R.string.config_program_cache_path);
    }

    public static long getDefaultProgramMaxCacheSize() {
        return ENT.I.getContext().getResources().getInteger(R.integer.config_online_program_cache_size);
    }


    private static String getDefaultRootCachePath() {
        // The external cache directory can be null, for example when shared storage is
        // unavailable; the configured root path is used then.
        File externalCacheDir = ENT.I.getContext().getExternalCacheDir();
        String rootPath;
        if (externalCacheDir == null) {
            rootPath = ENT.I.getContext().getString(R.string.config_default_cache_root_path);
        } else {
            rootPath = externalCacheDir.getPath();
        }
        return rootPath;
    }
}
