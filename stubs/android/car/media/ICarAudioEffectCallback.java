// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callback the audio manager calls in-process; register it with asBinder(). */
public interface ICarAudioEffectCallback extends IInterface {
    void onEqModeChanged(int mode) throws RemoteException;

    void onEqBandFreqChanged(int band, float value) throws RemoteException;

    abstract class Stub extends Binder implements ICarAudioEffectCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
