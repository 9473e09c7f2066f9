// Stand-in for the beltenor server SDK's audio-source manager (car system image). It is always
// connected and keeps the current source in memory: a request makes that source current and tells
// every registered callback.
package com.beltenor.serversdk.source;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SourceMngProxy {
    private static final String TAG = "SourceMngProxy";
    private static final SourceMngProxy INSTANCE = new SourceMngProxy();
    private final CopyOnWriteArrayList<ISourceCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mCurSource = -1;

    public static SourceMngProxy getInstance() {
        return INSTANCE;
    }

    public void registerConnChangeListener(OnSrvConnChangeListener listener) {
        listener.onSrvConnChange(true);
    }

    public void registerSourceCallback(ISourceCallback callback) {
        mCallbacks.addIfAbsent(callback);
    }

    public void unregisterSourceCallback(ISourceCallback callback) {
        mCallbacks.remove(callback);
    }

    public void requestSource(int source) {
        int last = mCurSource;
        mCurSource = source;
        for (ISourceCallback callback : mCallbacks) {
            try {
                callback.onSourceChanged(source, last);
            } catch (RemoteException e) {
                Log.e(TAG, "onSourceChanged", e);
            }
        }
    }
}
