// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.media;

import android.car.CarNotConnectedException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The head unit's audio settings held in memory: group volumes, head-unit mute, EQ mode and
 * bands, fade and balance. Each change is reported to the registered callbacks.
 */
public final class CarAudioManager {
    private static final String TAG = "CarAudioManager";
    private final Map<Integer, Integer> mGroupVolumes = new HashMap<>();
    private final Map<Integer, Float> mEqBands = new HashMap<>();
    private final CopyOnWriteArrayList<IBinder> mCallbacks = new CopyOnWriteArrayList<>();
    private boolean mHUMute;
    private int mEqMode;
    private float mFade;
    private float mBalance;
    private int mBalanceRightFront;

    /**
     * On a car, registered callbacks are called by the car audio service over binder. Here they
     * are called synchronously on the setter's thread.
     */
    public void registerVolumeCallback(IBinder callback) throws CarNotConnectedException {
        mCallbacks.addIfAbsent(callback);
    }

    public void regitsterAudioFieldCallback(IBinder callback) throws CarNotConnectedException {
        mCallbacks.addIfAbsent(callback);
    }

    public void regitsterAudioEffectCallback(IBinder callback) throws CarNotConnectedException {
        mCallbacks.addIfAbsent(callback);
    }

    public synchronized int getGroupVolume(int groupId) throws CarNotConnectedException {
        // A group never set reads 0 here, whereas a car reports the volume its audio service
        // holds.
        Integer v = mGroupVolumes.get(groupId);
        return v == null ? 0 : v;
    }

    public void setGroupVolume(int groupId, int index, int flags) throws CarNotConnectedException {
        synchronized (this) {
            mGroupVolumes.put(groupId, index);
        }
        try {
            for (IBinder b : mCallbacks) {
                // Only a callback that is itself an instance of the interface is called, so a
                // binder proxy registered here never hears anything.
                if (b instanceof ICarVolumeCallback) {
                    ((ICarVolumeCallback) b).onGroupVolumeChanged(groupId, flags);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setGroupVolume", e);
        }
    }

    public synchronized boolean getHUMute() throws CarNotConnectedException {
        return mHUMute;
    }

    public synchronized int getEqMode() throws CarNotConnectedException {
        return mEqMode;
    }

    public void setEqMode(int mode) throws CarNotConnectedException {
        synchronized (this) {
            mEqMode = mode;
        }
        try {
            for (IBinder b : mCallbacks) {
                if (b instanceof ICarAudioEffectCallback) {
                    ((ICarAudioEffectCallback) b).onEqModeChanged(mode);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEqMode", e);
        }
    }

    public synchronized float getEqBandFreq(int band) throws CarNotConnectedException {
        Float v = mEqBands.get(band);
        return v == null ? 0f : v;
    }

    public void setEqBandFreq(int band, float value) throws CarNotConnectedException {
        synchronized (this) {
            mEqBands.put(band, value);
        }
        try {
            for (IBinder b : mCallbacks) {
                if (b instanceof ICarAudioEffectCallback) {
                    ((ICarAudioEffectCallback) b).onEqBandFreqChanged(band, value);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setEqBandFreq", e);
        }
    }

    public synchronized float getFadeTowardFront() throws CarNotConnectedException {
        return mFade;
    }

    public void setFadeTowardFront(int value) throws CarNotConnectedException {
        synchronized (this) {
            mFade = value;
        }
        try {
            for (IBinder b : mCallbacks) {
                if (b instanceof ICarAudioFieldCallback) {
                    ((ICarAudioFieldCallback) b).onFadeChanged(value);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setFadeTowardFront", e);
        }
    }

    public synchronized float getBalanceTowardRight() throws CarNotConnectedException {
        return mBalance;
    }

    public void setBalanceTowardRight(int value) throws CarNotConnectedException {
        synchronized (this) {
            mBalance = value;
        }
        try {
            for (IBinder b : mCallbacks) {
                if (b instanceof ICarAudioFieldCallback) {
                    ((ICarAudioFieldCallback) b).onBalanceChanged(value);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setBalanceTowardRight", e);
        }
    }

    public synchronized void setBalanceTowardRightFront(int value) throws CarNotConnectedException {
        mBalanceRightFront = value;
    }
}
