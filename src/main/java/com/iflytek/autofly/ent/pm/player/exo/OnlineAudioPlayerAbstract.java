/*
 * Plays streamed audio through a disk cache: it wraps the parent's upstream data source factory in
 * ExoPlayer's CacheDataSourceFactory bound to the Cache passed in at construction. Each media
 * source from generateSource gets a fresh cache-backed factory, so reads are served from the
 * shared cache where possible and fetched data is written into it.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

/**
 * 在线流媒体播放器，可以缓存
 *
 */

public class OnlineAudioPlayerAbstract extends AbstractStreamAudioPlayer {

    /**
     * Fragment size for the cache sink: 128 * 1024 * 1024 = 134217728 bytes (128 MiB), which still
     * fits in int arithmetic before widening to long.
     */
    private static final long MAX_CACHE_FILE = 128 * 1024 * 1024;
    private Cache mCache;

    protected OnlineAudioPlayerAbstract(Context context, Looper looper, Cache cache) {
        super(context, looper);
        this.mCache = cache;
    }

    public OnlineAudioPlayerAbstract(Context context, Cache cache) {
        super(context);
        this.mCache = cache;
    }

    /**
     * Despite the name, the factory both reads and writes: FileDataSource reads cached files and
     * CacheDataSink records what the upstream fetches; the flags value 2 is passed through
     * unchanged and no event listener is attached.
     */
    private static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSource.Factory(),
                new CacheDataSinkFactory(cache, MAX_CACHE_FILE),
                2,
                /* eventListener= */ null);
    }


    @Override
    public DataSource.Factory buildDataSourceFactory() {
        // Wraps whatever upstream factory the parent builds, so network settings stay in the
        // parent and caching is layered on top here.
        return buildReadOnlyCacheDataSource(super.buildDataSourceFactory(), mCache);
    }


    @Override
    public MediaSource generateSource(Uri uri) {
        // Progressive source only, so each URI is treated as a single media file fetched through
        // the cached data source.
        return new ProgressiveMediaSource.Factory(buildDataSourceFactory())
                .createMediaSource(uri);
    }
}
