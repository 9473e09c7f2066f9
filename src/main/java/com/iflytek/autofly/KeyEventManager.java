/*
 * Holds a process-wide list of media key listeners and passes each remote key event on to every
 * one of them, either as a click-up or as a long touch. The list is synchronized. Each dispatch
 * iterates over a snapshot copy, so a listener may register or unregister during a callback
 * without a concurrent modification error.
 */
package com.iflytek.autofly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyEventManager {
    private static final String TAG = "KeyEventManager";
    private List<MediaKeyEventCallListener> mCallbacks;

    public static final KeyEventManager ourInstance = new KeyEventManager();

    public static KeyEventManager getInstance() {
        return ourInstance;
    }

    private KeyEventManager() {
        mCallbacks = Collections.synchronizedList(new ArrayList<>());
    }


    /**
     * 注册事件监听
     */
    public void registerListener(MediaKeyEventCallListener listener) {
        // An object already in the list, compared by equals, is not added again, so it still gets
        // one callback for each event.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }

    /**
     * 解绑事件监听
     */
    public void unRegisterListener(MediaKeyEventCallListener listener) {
        if (mCallbacks.contains(listener)) {
            mCallbacks.remove(listener);
        }
    }

    public void setKeyEventClickUp(int keyCode, int action) {
        for (MediaKeyEventCallListener listener : new ArrayList<>(mCallbacks)) {
            listener.onKeyEventClickUp(keyCode, action);
        }
    }

    public void setKeyEventLongTouch(int keyCode, int action) {
        for (MediaKeyEventCallListener listener : new ArrayList<>(mCallbacks)) {
            listener.onKeyEventLongTouch(keyCode, action);
        }
    }

    public interface MediaKeyEventCallListener {
        void onKeyEventClickUp(int keyCode, int action);

        void onKeyEventLongTouch(int keyCode, int action);

    }
}
