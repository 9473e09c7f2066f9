/*
 * Relays Bluetooth phone events from the Bluetooth service to any number of in-app listeners. One
 * shared instance is created when the class loads. Its constructor builds a single adapter that
 * implements the service's listener interface. init hands that adapter to BluetoothManager, and
 * from then on each service callback loops over the shared listener list and calls the matching
 * method on every entry. The add and remove methods only change that list, so they work whether
 * called before or after init.
 */
package com.iflytek.autofly.cur.vm.light;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;
import com.iflytek.autofly.bluetoothservice.util.BluetoothManager;
import com.iflytek.autofly.bluetoothservice.util.IBluetoothPhoneListener;

import java.util.ArrayList;

/**
 * 蓝牙电话状态监听
 */
public class BluetoothPhoneManager {
    /**
     * Read by the adapter each time it logs, so every log line from the callbacks carries this
     * tag.
     */
    private String TAG = "BluetoothPhoneManager";

    /**
     * Created when the class loads; getInstance always returns this one instance.
     */
    private static BluetoothPhoneManager bluetoothPhoneManager = new BluetoothPhoneManager();
    /**
     * Holds the one adapter built in the constructor. init registers this exact object, so the
     * service keeps one reference however many listeners are added.
     */
    private IBluetoothPhoneListener btMusicListener;
    /**
     * The instance already exists by the time any caller can reach this, so no null check or
     * locking is needed.
     */
    public static BluetoothPhoneManager getInstance() {
        return bluetoothPhoneManager;
    }
    /**
     * Adding or removing a listener from inside one of its callbacks makes the for-each dispatch
     * loop throw ConcurrentModificationException.
     */
    private ArrayList<BluetoothPhoneListener> mBluetoothPhoneListeners = new ArrayList<>();

    /**
     * Any instance made here gets its own list and adapter, and its listeners receive nothing
     * unless init is also called on that instance.
     */
    public BluetoothPhoneManager() {
        // This adapter passes every service callback to each registered listener, in registration
        // order, with the arguments unchanged. Some callbacks also log before passing them on.
        btMusicListener = new IBluetoothPhoneListener() {
            @Override
            public void onCallLogNumber(int count) {
                Log.i(TAG, "通话记录数量: " + count);
                // Listeners run on whatever thread delivers the service callback. If one of them
                // throws, the loop stops and the listeners after it miss this event.
                for (BluetoothPhoneListener listener : mBluetoothPhoneListeners) {
                    listener.onCallLogNumber(count);
                }
            }

            @Override
            public void onCallLogNumber(int count, int index, int total) {
                // This overload passes its three counts on without logging.
                for (BluetoothPhoneListener listener : mBluetoothPhoneListeners) {
                    listener.onCallLogNumber(count, index, total);
                }
            }

            @Override
            public void onCallStatusChanged(int status, String number) {
                // A null number prints as "null" because string concatenation allows it. The
                // manager does not check the value.
                Log.i(TAG, "onCallStatusChanged: status " + status  + " number " + number);


                for (BluetoothPhoneListener listener : mBluetoothPhoneListeners) {
                    listener.onCallStatusChanged(status, number);
                }
            }

            @Override
            public void onCallTransferToPhone(boolean toPhone) {
                Log.i(TAG, "onCallTransferToPhone: " + toPhone);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onCallTransferToPhone(toPhone);
                }
            }

            @Override
            public void onConnectStatus(int status) {
                // Connection status changes are passed on without logging.
                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onConnectStatus(status);
                }
            }

            @Override
            public void onContactsNumber(int count) {
                Log.i(TAG, "onContactsNumber: " + count);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onContactsNumber(count);
                }
            }

            @Override
            public void onContactsNumber(int count, int index, int total) {
                // The log shows only count after the label i. index and total reach listeners but
                // are not logged.
                Log.i(TAG, "onContactsNumber: i " + count);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onContactsNumber(count, index, total);
                }
            }

            @Override
            public void onPhoneCallLog(FlyBluetoothCallLog flyBluetoothCallLog, int index) {
                // The log shows only the index. The call log object is passed on without being
                // read.
                Log.i(TAG, "onPhoneCallLog: i " + index);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onPhoneCallLog(flyBluetoothCallLog, index);
                }
            }

            @Override
            public void onPhoneCallLog(FlyBluetoothCallLog flyBluetoothCallLog, boolean flag) {
                Log.i(TAG, "onPhoneCallLog");

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onPhoneCallLog(flyBluetoothCallLog, flag);
                }
            }

            @Override
            public void onPhoneContact(FlyBluetoothContact flyBluetoothContact, int index) {
                // Contact records with an index are passed on without logging.
                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onPhoneContact(flyBluetoothContact, index);
                }
            }

            @Override
            public void onPhoneContact(FlyBluetoothContact flyBluetoothContact, boolean flag) {
                Log.i(TAG, "onPhoneContact: " + flag);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onPhoneContact(flyBluetoothContact, flag);
                }
            }

            @Override
            public void onServiceStatusChanged(int status) {
                Log.i(TAG, "onServiceStatusChanged: status " + status);

                for(BluetoothPhoneListener listener : mBluetoothPhoneListeners){
                    listener.onServiceStatusChanged(status);
                }

            }
        };
    }


    /**
     * No service events reach registered listeners until init runs. Listeners added before or
     * after init both receive later events.
     */
    public void init(Context appContext) {
        // Uses the application context given by the caller, and passes 3 as the third argument
        // unchanged.
        BluetoothManager.registerListener(appContext, btMusicListener, 3);
    }

    /**
     * A null argument passes the contains check and is stored once. The next dispatch then throws
     * NullPointerException when it reaches that entry.
     */
    public void addBluetoothPhoneListener(BluetoothPhoneListener listener) {
        // Duplicates are detected with contains, which uses equals. A listener added twice is
        // stored once and gets each event once.
        if( mBluetoothPhoneListeners != null && !mBluetoothPhoneListeners.contains(listener)){
            mBluetoothPhoneListeners.add(listener);
        }
    }

    /**
     * remove(Object) drops the first equal entry. Because add refuses duplicates, there is never
     * more than one to drop.
     */
    public void removeBluetoothPhoneListener(BluetoothPhoneListener listener) {
        if( mBluetoothPhoneListeners != null ){
            // Removing a listener that is not registered leaves the list unchanged.
            mBluetoothPhoneListeners.remove(listener);
        }
    }



    /**
     * Each method matches one IBluetoothPhoneListener callback of the same name and arguments, so
     * implementers must provide all twelve.
     */
    public interface BluetoothPhoneListener {
        public void onServiceStatusChanged(int status);

        public void onCallTransferToPhone(boolean toPhone);

        /**
         * number is whatever the service sent for this callback, possibly null. It is not checked
         * on the way through.
         */
        public void onCallStatusChanged(int status, String number);

        public void onPhoneContact(FlyBluetoothContact contact, boolean flag);

        /**
         * The single-argument form gets the count alone. The three-argument overload below gets
         * count, index and total in the order the service sent them.
         */
        public void onCallLogNumber(int count);

        public void onContactsNumber(int count);

        public void onCallLogNumber(int count, int index, int total);

        public void onContactsNumber(int count, int index, int total);

        public void onPhoneCallLog(FlyBluetoothCallLog callLog, int index);

        public void onPhoneCallLog(FlyBluetoothCallLog callLog, boolean flag);

        public void onPhoneContact(FlyBluetoothContact contact, int index);

        public void onConnectStatus(int status);
    }
}
