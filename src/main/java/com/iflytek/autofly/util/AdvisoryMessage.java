/*
 * A single shared broadcaster reached through Proxy(): notify hands each type and payload to every
 * registered observer, in registration order, on the caller's thread.
 */
package com.iflytek.autofly.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide notices: 0 an activity's life state (AppStatus.AppLifeStatusEnum), 3 the user changed.
 */
public class AdvisoryMessage {

    public interface Observer {
        void onAdvisoryChanged(int type, Object object);
    }

    private static final AdvisoryMessage INSTANCE = new AdvisoryMessage();

    /**
     * Copy-on-write, so notify walks a snapshot and an observer may add or remove itself during a
     * callback without a ConcurrentModificationException.
     */
    private final List<Observer> mObservers = new CopyOnWriteArrayList<>();

    public static AdvisoryMessage Proxy() {
        return INSTANCE;
    }

    /**
     * Adding an observer that is already present, by equals, is ignored, so it is not called twice
     * per notify.
     */
    public void observer(Observer observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void remove(Observer observer) {
        mObservers.remove(observer);
    }

    public void notify(int type, Object object) {
        for (Observer observer : mObservers) {
            observer.onAdvisoryChanged(type, object);
        }
    }
}
