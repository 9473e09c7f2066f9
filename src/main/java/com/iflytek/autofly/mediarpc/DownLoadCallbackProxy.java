/*
 * Wraps a caller's download listener in a binder stub that the media service calls back during a
 * download, passing start, progress, completion and error events through unchanged.
 */
package com.iflytek.autofly.mediarpc;

import android.os.RemoteException;

/**
 * 文件下载的通讯中间层
 */
class DownLoadCallbackProxy extends IDownLoadCallback.Stub {
    final IDownLoadCallback downLoadListener;
    final RemoteControl remoteControl;

    DownLoadCallbackProxy(RemoteControl remoteControl,IDownLoadCallback downLoadListener) {
        this.remoteControl = remoteControl;
        this.downLoadListener = downLoadListener;
    }

    @Override
    public void onComplete() throws RemoteException {
        // Each event checks for a null listener, so a null passed to downLoadCurrentUsbFile drops
        // every event; an exception from the listener propagates out of this method.
        if (null != downLoadListener) {
            downLoadListener.onComplete();
        }
    }

    @Override
    public void onError(int errorCode) throws RemoteException {
        if (null != downLoadListener) {
            downLoadListener.onError(errorCode);
        }
    }

    @Override
    public void onProgress(long progress, long duration) throws RemoteException {
        if (null != downLoadListener) {
            downLoadListener.onProgress(progress, duration);
        }
    }

    @Override
    public void onStart() throws RemoteException {
        if (null != downLoadListener) {
            downLoadListener.onStart();
        }
    }
}
