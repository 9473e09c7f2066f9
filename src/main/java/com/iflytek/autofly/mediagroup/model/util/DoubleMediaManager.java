/*
 * Sends the playing media state to the second screen as broadcasts. Each public method chooses a
 * kind (media, state, progress or session), intent() adds the kind, media type and source, and
 * send() broadcasts through ContextUtil.libContext.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.content.Intent;

import com.iflytek.autofly.mediarpc.AudioParcel;

/**
 * Mirrors the playing media to the second screen: each change goes out as a broadcast with
 * ACTION and the extras named below.
 */
public class DoubleMediaManager {

    private static final String TAG = "DoubleMediaManager";

    /**
     * Receivers filter on this action and should read EXTRA_KIND first, since it decides which
     * other extras are present.
     */
    public static final String ACTION = "com.iflytek.autofly.mediagroup.action.DOUBLE_MEDIA";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";
    public static final String EXTRA_MEDIA_SOURCE = "mediaSource";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_DEFAULT_ICON = "defaultIcon";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_SESSION_ID = "sessionId";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread safe.
     */
    private static class Holder {
        private static final DoubleMediaManager INSTANCE = new DoubleMediaManager();
    }

    public static DoubleMediaManager getInstance() {
        return Holder.INSTANCE;
    }

    public void sendMediaValue(int mediaType, String mediaSource, AudioParcel parcel, int defaultIcon) {
        // The AudioParcel goes as a Parcelable extra, so the receiver needs the same class to read
        // it.
        send(intent("media", mediaType, mediaSource)
                .putExtra(EXTRA_VALUE, parcel)
                .putExtra(EXTRA_DEFAULT_ICON, defaultIcon));
    }

    public void sendMusicPlayStatus(String mediaSource, int state) {
        // State and session messages have no media type and send -1.
        send(intent("state", -1, mediaSource).putExtra(EXTRA_STATE, state));
    }

    public void sendProgress(int mediaType, String mediaSource, long progress, long duration) {
        // Both values are long extras, so receivers read them with getLongExtra.
        send(intent("progress", mediaType, mediaSource)
                .putExtra(EXTRA_PROGRESS, progress)
                .putExtra(EXTRA_DURATION, duration));
    }

    public void sendSessionId(String mediaSource, int sessionId) {
        send(intent("session", -1, mediaSource).putExtra(EXTRA_SESSION_ID, sessionId));
    }

    private Intent intent(String kind, int mediaType, String mediaSource) {
        return new Intent(ACTION)
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_MEDIA_TYPE, mediaType)
                .putExtra(EXTRA_MEDIA_SOURCE, mediaSource);
    }

    private void send(Intent intent) {
        // Broadcasts sent before ContextUtil.initContext are dropped and only logged by kind.
        if (ContextUtil.libContext == null) {
            LogUtil.W(TAG, "no context, drop " + intent.getStringExtra(EXTRA_KIND));
            return;
        }
        ContextUtil.libContext.sendBroadcast(intent);
    }
}
