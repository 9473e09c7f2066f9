// Stand-in for the third-party media service SDK (com.bytedance.mediaservice). That media app is
// not installed here: nothing is playing and there is no current track.
package com.bytedance.mediaservice;

public class MediaManager {
    private static final MediaManager INSTANCE = new MediaManager();

    public interface IMediaCallback {
        void onError();

        void onMediaUpdate(MediaInfo info);

        void onPlaybackStateChange(int state);

        void onReady();
    }

    public static MediaManager instance() {
        return INSTANCE;
    }

    public MediaInfo getMediaInfo() {
        return null;
    }

    public boolean isPlaying() {
        return false;
    }
}
