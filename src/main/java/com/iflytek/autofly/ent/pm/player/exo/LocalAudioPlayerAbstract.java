/*
 * Plays single-file media, local or fetched over HTTP, with a progressive source built on the base
 * class's data source factory.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class LocalAudioPlayerAbstract extends AbstractStreamAudioPlayer {
    public LocalAudioPlayerAbstract(Context context) {
        super(context);
    }

    protected LocalAudioPlayerAbstract(Context context, Looper applicationLooper) {
        super(context, applicationLooper);
    }

    @Override
    public MediaSource generateSource(Uri uri) {
        // The factory picks the container extractor from the stream's content.
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(buildDataSourceFactory());
        return factory.createMediaSource(uri);
    }
}
