/*
 * Wraps a remote radio service reached through an AIDL binding: it forwards radio commands and
 * returns their int results, and it passes the service's callbacks to one client listener. The
 * static registerListener creates the single shared instance, stores the Context, sets the
 * listener and runs serviceCheck, which starts binding through initClient when the state is not
 * bound. mState moves from NOT_BOUND to BINDING in initClient and to BOUND in onServiceConnected.
 * It drops back to NOT_BOUND on disconnect or when a 4-second timer sees binding still pending,
 * and the listener is told of each change. Every command runs serviceCheck first and returns its
 * error code instead of calling the service when not bound. Events coming from the service are
 * posted to the main looper before reaching the listener.
 */
package com.iflytek.autofly.radioservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.iflytek.autofly.radioservice.aidl.IRadioServiceAIDL;
import com.iflytek.autofly.radioservice.aidl.IRadioServiceAIDLListener;
import com.iflytek.autofly.radioservice.util.RadioServiceCons.ErrorCode;
import com.iflytek.autofly.radioservice.util.RadioServiceCons.RadioType;

import java.util.Timer;
import java.util.TimerTask;

public class RadioManager {
    private static final String TAG = "FeiYuOS-RadioManager";

    /**
     * Created lazily by the static registerListener and then reused; nothing in this class sets it
     * back to null.
     */
    private static RadioManager instance;
    /**
     * Replaced on every static registerListener call; initClient uses it for bindService.
     */
    private static Context mContext;

    /**
     * Proxy to the service: set in onServiceConnected, set back to null in onServiceDisconnected,
     * so each command checks it before use.
     */
    private IRadioServiceAIDL mRemoteService=null;
    /**
     * At most one client listener is held; registering a different one replaces the previous one.
     */
    IRadioListener mRadioListener = null;

    /**
     * Starts as NOT_BOUND, so the first serviceCheck (run by the static registerListener) starts a
     * bind.
     */
    private int mState = RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

    /*handler for listener relative operation to make sure they are in the same thread*/
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one binding-timeout timer is held: initClient cancels any existing one before
     * scheduling a new one, and the task cancels itself once binding has ended.
     */
    private Timer mTimer = null;

    private ServiceConnection mConnect = new ServiceConnection() {

        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(TAG, "onBindingDied");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.i(TAG, "onNullBinding");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onService Connected");
            // Converts the raw binder into the AIDL proxy that all commands call.
            mRemoteService=IRadioServiceAIDL.Stub.asInterface(service);
            if(mRemoteService!=null){
                try {
                    // Registers the callback stub on every connect, so a rebind after a disconnect
                    // restores event delivery; if this throws, the state still becomes BOUND
                    // below.
                    mRemoteService.registerListener(mAIDLRadioListener.asBinder());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Setting BOUND also makes the pending timer task cancel itself at its next tick.
            mState=RadioServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
            notifyClientServiceStatus(mState);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onService Disconnected");
            // NOT_BOUND makes the next command's serviceCheck start a rebind.
            mState= RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
            mRemoteService=null;
        }

    };

    /**
     * Callback stub handed to the service. Each method checks the listener before posting and
     * again inside the Runnable, because the listener can be cleared by unregistration between the
     * two. Events that arrive while no listener is held are logged and dropped.
     */
    private IRadioServiceAIDLListener mAIDLRadioListener = new IRadioServiceAIDLListener.Stub() {

        @Override
        public void onBandChange(final int band) throws RemoteException {
            if (mRadioListener != null) {
                // Moves delivery onto the main looper so the listener's event callbacks all run on
                // one thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onBandChange(band);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onEncodeTune(final int delta) throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onEncodeTune(delta);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onFrequencyChanged(final  int frequency) throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onFrequencyChanged(frequency);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onScanFrequency(final int frequency, final boolean found) throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onScanFrequency(frequency, found);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onSignalStrengthChanged(final int level) throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onSignalStrengthChanged(level);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onStateChange(final int state) throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        if (mRadioListener != null) mRadioListener.onStateChange(state);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

        @Override
        public void onServiceReady() throws RemoteException {
            if (mRadioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run () {
                        // The service's ready signal reaches the listener as a status change with
                        // SERVICE_READY, separate from the binding states.
                        if (mRadioListener != null) mRadioListener.onServiceStatusChanged(RadioServiceCons.AidlStatus.SERVICE_READY);
                    }
                });
            } else {
                Log.i(TAG, "mRadioListener is null");
            }
        }

    };

    /**
     * Returns null, without touching the instance, when context or listener is null; otherwise
     * returns the shared instance. The result code of the instance-level registration is only
     * logged, not returned, and the serviceCheck call starts binding when not yet bound.
     */
    public static RadioManager registerListener( Context context,Object radioListener) {
        if(context==null){
            Log.e(TAG,"registerListener context is null");
            return null;
        }

        if (radioListener == null ) {
            Log.e(TAG, "registerListener listener object is null");
            return null;
        }

        mContext = context;

        if(instance == null) {
            instance = new RadioManager();
        }

        (instance).registerListener(radioListener);
        (instance).serviceCheck();

        return instance;
    }

    /**
     * Returns ERROR_PARAM_NULL for a null listener and ERROR_AIDL_NO_SERVICE when no instance was
     * ever created; otherwise returns the instance's result.
     */
    public static int unregisterListener(Object radioListener ) {

        if (radioListener == null) {
            Log.e(TAG, "registerListener listener object is null");
            return ErrorCode.ERROR_PARAM_NULL;
        } else {
            if(instance != null) {
                return instance.unRegisterListener(radioListener);
            } else {
                return ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
    }

    private RadioManager() {
    }

    /**
     * Starts an asynchronous bind to the service. The action is fixed, and the package comes from
     * a system property with a default. The state is set to BINDING and reported before
     * bindService, so commands issued meanwhile get ERROR_AIDL_BINDING instead of starting a
     * second bind.
     */
    private int initClient(){
        Intent intent = new Intent();
        intent.setAction(RadioServiceCons.SERVICE_ACTION);
        String packageName = SystemProperties.get(RadioServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
        intent.setPackage(packageName);
        //binding 状态，更新状态值，通知客户端，切换连接
        mState = RadioServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);

        // BIND_AUTO_CREATE lets the system create the service if it is not running; a false return
        // means the bind was refused, so the state reverts at once.
        boolean ret=mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
        if (ret == false){
            mState = RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }

        //先取消，再定时，保证唯一timer
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        //允许Timer在任何状态下均能取消
        mTimer = new Timer();
        // Ticks every 4000 ms, starting 4000 ms from now. Example: bind starts at 0 s and connects
        // at 1 s; at 4 s the state is BOUND, so the timer cancels itself. If no connection arrives
        // by 4 s, the state is reset to NOT_BOUND and reported. At 8 s the task sees NOT_BOUND and
        // cancels itself, and the next command rebinds.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mState != RadioServiceCons.AidlStatus.SERVICE_AIDL_BINDING) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    Log.i(TAG, "Timer task AIDL state is " + mState);
                } else {
                    Log.i(TAG, "TimerTask AIDI_BINDING timeout, update unbind");
                    mState = RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                    notifyClientServiceStatus(mState);
                }
            }
        }, 4000L, 4000L);

        Log.i(TAG, "bindService(" + packageName + ") ret=" + ret);

        // Only reports whether bindService accepted the request; serviceCheck ignores this value.
        return ret == true ? ErrorCode.ERROR_OK:ErrorCode.ERROR_AIDL_NOT_BOUND;
    }

    /**
     * Calls the listener directly on the thread that changed the state (a ServiceConnection
     * callback, the timer thread or a command caller), not through mHandler.
     */
    private void notifyClientServiceStatus(int state){
        if(mRadioListener != null){
            mRadioListener.onServiceStatusChanged(state);
        }
    }

    /**
     * The cast requires an IRadioListener and throws ClassCastException otherwise. Re-registering
     * an equal listener sets ERROR_REBUNDANCE_LISTENER, but when the proxy exists, the remote
     * call's result replaces that code.
     */
    private int registerListener(Object radioListener ){
        int ret = ErrorCode.ERROR_OK;
        if(mRadioListener!=null && mRadioListener.equals(radioListener)) {
            ret = ErrorCode.ERROR_REBUNDANCE_LISTENER;
        } else {
            mRadioListener = (IRadioListener)radioListener;
        }
        if(mRemoteService!=null) {
            try {
                // An AIDL Stub is a Binder, so this cast gives the binder the service registers.
                IBinder binder=(IBinder) mAIDLRadioListener;
                ret=mRemoteService.registerListener(binder);
                mState= RadioServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                notifyClientServiceStatus(mState);
            } catch (RemoteException e) {
                e.printStackTrace();
                // On a remote failure the listener is dropped, so the caller must register again.
                mRadioListener=null;
                ret=ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }

        Log.i(TAG,"register result:"+ret);
        return ret;
    }

    /**
     * Runs serviceCheck first, so unregistering while unbound starts a rebind and returns an error;
     * a matching listener is still cleared. Only the listener currently held (compared by equals) can be
     * removed. It is cleared locally even if the remote call throws.
     */
    private int unRegisterListener(Object radioListener){
        int ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            if (mRadioListener != null && mRadioListener.equals(radioListener)) mRadioListener = null;
            return ret;
        }
        // Reached only when bound and no listener is held.
        if(mRadioListener==null)
            return ErrorCode.ERROR_PARAM_NULL;

        // A listener other than the held one is rejected, and the held one is kept.
        if(!mRadioListener.equals(radioListener)) {
            return ErrorCode.ERROR_INVALID_ARG_VALUE;
        }
        if(mRemoteService!=null){
            try {
                IBinder binder=(IBinder) mAIDLRadioListener;
                // ret becomes the service's result; if the call throws, ret keeps the ERROR_OK
                // left by serviceCheck.
                ret=mRemoteService.unregisterListener(binder);
                mState=RadioServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                notifyClientServiceStatus(mState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mRadioListener=null;
        Log.i(TAG, "unRegister result:" + ret);
        return ret;
    }

    /**
     * Same pattern as the other commands: a serviceCheck error is returned as is, a
     * RemoteException maps to ERROR_AIDL_NO_SERVICE, and if no proxy is held the serviceCheck
     * value is returned unchanged.
     */
    public int closeDevice( ){
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.closeDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Returns ERROR_NOT_SUPPORT; the binding is not released here.
     */
    public int destroyClient( ){
        //You can not destroy the client absolutelly
        return ErrorCode.ERROR_NOT_SUPPORT;
    }

    /**
     * The band value and the error codes share the int result; the error codes from
     * RadioServiceCons are -1001 to -1010.
     */
    public int getBand(){
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.getBand();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int getFrequency() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.getFrequency();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Returns null on any failure, including not bound, binding and remote errors, so the cause is
     * not reported to the caller.
     */
    public int[] getRadioListInfo() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return null;
        }

        if(mRemoteService!=null){
            try {
                return mRemoteService.getRadioListInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getRadioMode() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.getRadioMode();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int getRadioState() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.getRadioState();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Maps the service's boolean to 1 (true) or 0 (false); error codes are the negative constants.
     */
    public int getScanStatus() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                boolean status = mRemoteService.getScanStatus();
                ret = status ? 1 : 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int getSignalStrength() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.getSignalStrength();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Identical to the other commands, except that a serviceCheck failure is also logged.
     */
    public int openDevice( ){
        int ret = ErrorCode.ERROR_OK;
        int moduleStatus = serviceCheck();
        if (moduleStatus != ErrorCode.ERROR_OK ){
            Log.e(TAG, "openDevice: Service not bound");
            return moduleStatus;
        }

        if(mRemoteService != null){
            try {
                ret=mRemoteService.openDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int scanNext() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.scanNext();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int scanPrevious() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.scanPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * The band is checked before serviceCheck, so a bad argument never starts a rebind. The match
     * is exact and case-sensitive (String.equals): "" gives ERROR_PARAM_NULL, "FM" gives
     * ERROR_PARAM_OUTOFBOUND, and "fm" passes.
     */
    public int scanRadio(String band) {
        if(band==null || "".equals(band))
            return ErrorCode.ERROR_PARAM_NULL;
        if(!RadioType.FM.equals(band)
                &&!RadioType.AM.equals(band)) {
            Log.e(TAG, "param Band type is a wrong type");
            return ErrorCode.ERROR_PARAM_OUTOFBOUND;
        }
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.scanRadio(band);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Validates the band like scanRadio, before serviceCheck, but also logs a null or empty band.
     */
    public int setBand(String band) {
        if(band==null || "".equals(band)) {
            Log.e(TAG, "param Band type is null");
            return ErrorCode.ERROR_PARAM_NULL;
        }
        if(!RadioType.FM.equals(band)
                &&!RadioType.AM.equals(band)) {
            Log.e(TAG, "param Band type is a wrong type");
            return ErrorCode.ERROR_PARAM_OUTOFBOUND;
        }
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.setBand(band);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * The frequency is passed on without a range check here.
     */
    public int setFrequency(int frequency) {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.setFrequency(frequency);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int startPlay() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.startPlay();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int stopPlay() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret=mRemoteService.stopPlay();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    public int stopScan() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret = mRemoteService.stopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /**
     * Accepts only 1 or 2, the values of RadioMode.LOCAL_MODE and REMOTE_MODE; any other value is
     * rejected before serviceCheck.
     */
    public int switchRadioMode(int radioMode) {
        if (radioMode != 1 && radioMode != 2) {
            Log.e(TAG, "Wrong radioMode");
            return ErrorCode.ERROR_PARAM_OUTOFBOUND;
        }
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK ){
            return ret;
        }

        if(mRemoteService!=null){
            try {
                ret = mRemoteService.switchRadioMode(radioMode);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }


    /**
     * Maps mState to a gate for every command. BINDING returns ERROR_AIDL_BINDING and starts
     * nothing. NOT_BOUND starts initClient but still returns ERROR_AIDL_NOT_BOUND, since binding
     * is asynchronous, so the caller must retry later. BOUND, or any other value, returns
     * ERROR_OK. Example: a command right after the first registration returns -1004 while binding
     * is pending.
     */
    private int serviceCheck() {
        switch (mState) {
            case RadioServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
                Log.e(TAG, "serviceCheck AIDL_BINDING");
                return ErrorCode.ERROR_AIDL_BINDING;
            case RadioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.e(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                initClient();   //重连
                return ErrorCode.ERROR_AIDL_NOT_BOUND;
            default:
                return ErrorCode.ERROR_OK;
        }
    }
}
