/*
 * A thread that runs its target Runnable and then waits on mLock until next() or cancel() clears
 * needLock. It then runs the follow-up Runnable from the constructor unless cancel() was called,
 * since cancel() also drops that follow-up.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

public class AsyncCondition extends Thread {

    Object mLock = new Object();
    volatile boolean isCancel;
    private Runnable mNext;
    private boolean needLock;

    public AsyncCondition(Runnable target) {
        super(target);
        isCancel = false;
        this.mNext = null;
        needLock = true;
    }

    public AsyncCondition(Runnable target, Runnable next) {
        super(target);
        isCancel = false;
        this.mNext = null;
        this.needLock = true;
        mNext = next;
    }

    private void lock() {
        try {
            synchronized (mLock) {
                while (needLock) mLock.wait();
            }
        } catch (Exception e) {
            // An interrupt during the wait lands here and ends the wait early, so run() goes
            // straight on to the cancel check.
            e.printStackTrace();
        }
    }

    private void unlock() {
        synchronized (mLock) {
            needLock = false;
            mLock.notifyAll();
        }
    }

    public void cancel() {
        isCancel = true;
        mNext = null;
        unlock();
    }

    public void next() {
        unlock();
    }

    @Override
    public void run() {
        super.run();
        if (needLock) {
            lock();
        }
        if (!isCancel) {
            if (mNext != null) {
                mNext.run();
            }
        }
    }

}
