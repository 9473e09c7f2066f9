/*
 * Keeps one process-wide connection to a speaker service in another package and forwards speaker
 * requests to it over Binder. The single instance, made by getInstance, binds in its constructor.
 * The return value of bindService sets mConnected and mConnectStatus at once, but the
 * ISpeakerStubManager handle arrives later through mServiceConnection. Each request method checks
 * both mConnected and mIManager and does nothing until both are set; methods that have a result
 * return null in that case. An ISpeakerConnListener registered through registerConnectListener
 * hears about bind failures, connections and disconnections, and registering it retries the bind
 * while the status is IDLE or FAL.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.List;

/**
 * Class for manage speaker command
 */
public class SpeakerStubProxy {
    private static final String TAG = "SpeakerStubProxy";

    private static final String SERVICE_COMPONENT_PACKAGE =
            "com.beltenor.apps.commonservice";

    private static final String SERVICE_COMPONENT_CLASS =
            "com.beltenor.apps.commonservice.speakerservice.SpeakerService";

    private static final int CONNECT_STATUS_IDLE = 0;
    private static final int CONNECT_STATUS_FAL = 1;
    private static final int CONNECT_STATUS_CONNECTING = 2;
    private static final int CONNECT_STATUS_CONNECTED = 3;

    private Context mContext;

    //speaker info req & res
    private ISpeakerStubManager mIManager;

    /**
     * Moves from IDLE to CONNECTING, then to CONNECTED or FAL, inside connectService.
     * registerConnectListener rebinds only while this is IDLE or FAL.
     */
    private int mConnectStatus = CONNECT_STATUS_IDLE;

    //whether the service is bound
    private boolean mConnected = false;

    //connect listener
    private ISpeakerConnListener mConnectListener;


    /**
     * Binds at once. No listener can be registered yet, so a failed bind here is only recorded in
     * mConnectStatus, where registerConnectListener finds it and retries.
     */
    private SpeakerStubProxy(Context context) {
        mContext = context;

        connectService(mContext);
    }

    /**
     * start connect service
     */
    private boolean connectService(Context context) {
        LogUtil.i(TAG, "bindService");

        mConnectStatus = CONNECT_STATUS_CONNECTING;

        Intent service = new Intent();
        service.setComponent(new ComponentName(SERVICE_COMPONENT_PACKAGE, SERVICE_COMPONENT_CLASS));

        Log.i(TAG, "ready connectService...");
        // BIND_AUTO_CREATE starts the service if it is not running. The boolean result only says
        // the bind request was accepted; the binder itself is delivered later to
        // mServiceConnection.
        mConnected = mContext.bindService(service, mServiceConnection,
                Context.BIND_AUTO_CREATE);

        Log.i(TAG, "connectService ... called status: " + mConnected);
        // CONNECTED here reflects the accepted request, not a live binder. That is why the request
        // methods also test mIManager for null.
        mConnectStatus = (mConnected == true) ? CONNECT_STATUS_CONNECTED : CONNECT_STATUS_FAL;

        try {
            // Only a failed bind is reported here. Success reaches the listener from
            // onServiceConnected.
            if(!mConnected && mConnectListener != null) {
                mConnectListener.onConnectChange(mConnected);
            }
        } catch (RemoteException e) {
            Log.i(TAG, "connectService --- RemoteException --- error!");
            e.printStackTrace();
        }

        return mConnected;
    }

    private static SpeakerStubProxy mSpeakerManager;

    /**
     * singleton instance.
     */
    public static SpeakerStubProxy getInstance(Context context) {
        // The class lock makes concurrent first calls create one instance. The Context passed on
        // that first call is kept, and later Contexts are ignored.
        synchronized (SpeakerStubProxy.class) {
            if(mSpeakerManager == null) {
                mSpeakerManager = new SpeakerStubProxy(context);
            }
        }

        return mSpeakerManager;
    }

    /**
     * get speaker infos
     */
    public List<SpeakerStubBean> getSpeakerLists() throws RemoteException  {
        // Returns null when the service is not bound or no manager has arrived yet. A
        // RemoteException from the remote call is printed and not passed on, so callers also see
        // null in that case.
        if(!isConnected()) {
            Log.i(TAG, "getSpeakerLists --- service is not connect!");
            return null;
        }

        if(mIManager == null) {
            Log.i(TAG, "getSpeakerLists ---  mIManager is null.ret!");
            return null;
        }

        try {
            return mIManager.getSpeakerLists();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * get result
     */
    public List<SpeakerStubBean> getSpeakerListsResult(ISpeakerStubListener listener)
            throws RemoteException {
        // Applies the same checks and null results as getSpeakerLists. The listener is passed to
        // the service together with the call.
        if(!isConnected()) {
            Log.i(TAG, "getSpeakerListsResult --- service is not connect!");
            return null;
        }

        if(mIManager == null) {
            Log.i(TAG, "getSpeakerListsResult ---  mIManager is null.ret!");
            return null;
        }

        try {
            return mIManager.getSpeakerListsResult(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * to test whether service is bound or not
     */
    public boolean isConnected() {
        return mConnected;
    }

    /**
     * register connect listener
     */
    public boolean registerConnectListener(ISpeakerConnListener listener) {
        if(listener == null) {
            return false;
        }

        // Replaces any earlier listener. It is stored before the retry below so that a repeated
        // bind failure is reported to this listener.
        mConnectListener = listener;

        // Example: after bindService returned false the status is 1 (FAL), so registering triggers
        // a new bind. At 3 (CONNECTED) the listener is only stored.
        if(mConnectStatus <= CONNECT_STATUS_FAL) {
            Log.i(TAG, "registerConnectListener --- ready connect service.");
            connectService(mContext);
        }

        return true;
    }

    public void requestDeleteSpeaker(String identifier, ISpeakerStubListener listener)
                  throws RemoteException {
        // Returns silently when the service is unbound or has no manager. Unlike the getters, a
        // RemoteException from the service is rethrown after printing, so callers must handle it.
        if(!isConnected()) {
            Log.i(TAG, "getSpeakerListsResult --- service is not connect!");
            return;
        }

        if(mIManager == null) {
            Log.i(TAG, "getSpeakerListsResult ---  mIManager is null.ret!");
            return;
        }

        try {
            mIManager.requestDeleteSpeaker(identifier, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void requestTspRmtJobForTest(ISpeakerStubListener listener)
                  throws RemoteException {
        // Returns silently when the service is unbound. A RemoteException is printed and
        // swallowed, as in the getters.
        if(!isConnected()) {
            Log.i(TAG, "requestTspRmtJobForTest --- service is not connect!");
            return;
        }

        if(mIManager == null) {
            Log.i(TAG, "requestTspRmtJobForTest ---  mIManager is null.ret!");
            return;
        }

        try {
            mIManager.requestTspRmtJobForTest(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * callback handler
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder obj) {
            ISpeakerStubManager speakerStubManager =
                    ISpeakerStubManager.Stub.asInterface(obj);
            Log.i(TAG, "onServiceConnected --- speakerStubManager: " + speakerStubManager);

            try {
                // When the binder yields no manager, mIManager stays null and no listener is
                // called.
                if (speakerStubManager == null) {
                    Log.i(TAG, "onServiceConnected --- obj is null !");
                    return;
                }

                // The manager is stored before the listener is told, so a listener that calls the
                // request methods finds them ready. An exception thrown by the listener is logged
                // and does not undo this.
                mIManager = speakerStubManager;
                mConnected = true;

                if(mConnectListener != null) {
                    mConnectListener.onConnectChange(mConnected);
                }
            } catch (Exception e) {
                Log.i(TAG, "onServiceConnected --- error: " + e.getMessage());
                e.printStackTrace();
                return;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected --- name: " + name);

            // Clearing mIManager makes every request method return early. mConnectStatus keeps its
            // last value, so registerConnectListener does not rebind after this.
            mConnected = false;
            mIManager = null;

            try {
                if(mConnectListener != null) {
                    mConnectListener.onConnectChange(mConnected);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

}
