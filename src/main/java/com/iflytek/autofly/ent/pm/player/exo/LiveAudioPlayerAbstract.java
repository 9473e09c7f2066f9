/*
 * Plays HLS streams by building an HlsMediaSource over the base class's data source factory,
 * either the one set by the caller or the default HTTP-backed one.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public class LiveAudioPlayerAbstract extends AbstractStreamAudioPlayer {
    public LiveAudioPlayerAbstract(Context context) {
        super(context);
    }

    protected LiveAudioPlayerAbstract(Context context, Looper applicationLooper) {
        super(context, applicationLooper);
    }

    @Override
    public MediaSource generateSource(Uri uri) {
        // Playlist and segment requests all go through the same wrapped factory.
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new DefaultHlsDataSourceFactory(buildDataSourceFactory()));
        return factory.createMediaSource(uri);
    }
}
