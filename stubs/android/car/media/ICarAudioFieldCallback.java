// Stand-in for the head unit's vendor car API (android.car), which Robolectric's android-all lacks or
// has in the AOSP form: the members this app calls. Under Robolectric the android-all copy of a
// class it has is loaded first; this file then serves compiling only.
package android.car.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callback the audio manager calls in-process; register it with asBinder(). */
public interface ICarAudioFieldCallback extends IInterface {
    void onFadeChanged(float value) throws RemoteException;

    void onBalanceChanged(float value) throws RemoteException;

    abstract class Stub extends Binder implements ICarAudioFieldCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
