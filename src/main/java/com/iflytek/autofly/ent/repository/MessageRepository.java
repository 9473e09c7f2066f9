/*
 * Holds at most one token-invalid listener in a process-wide singleton and forwards events to it.
 * setHttpResponseListener replaces or clears the listener, isSubscribed reports whether one is
 * set, and postTokenInvalidEvent calls it with the source type.
 */
package com.iflytek.autofly.ent.repository;

import android.util.Log;

import androidx.annotation.Nullable;

import com.iflytek.autofly.ent.listener.IHttpResponseListener;

public class MessageRepository {

    /**
     * volatile is needed so the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile MessageRepository singleton = null;

    private final static String TAG = "MessageRepository";

    private IHttpResponseListener iHttpResponseListener;

    private MessageRepository() {
    }

    public static MessageRepository getInstance() {
        if (singleton == null) {
            synchronized (MessageRepository.class) {
                if (singleton == null) {
                    singleton = new MessageRepository();
                }
            }
        }
        return singleton;
    }

    public boolean isSubscribed() {
        return iHttpResponseListener != null;
    }

    /**
     * When no listener is set, the event is only logged and then dropped.
     */
    public void postTokenInvalidEvent(@IHttpResponseListener.SourceType String type){
        Log.d(TAG,"postTokenInvalidEvent :" + type);
        if(iHttpResponseListener != null){
            iHttpResponseListener.onTokenInvalid(type);
        }
    }

    /**
     * Passing null clears the subscription, and isSubscribed then returns false.
     */
    public void setHttpResponseListener(@Nullable IHttpResponseListener iHttpResponseListener) {
        this.iHttpResponseListener = iHttpResponseListener;
    }
}
