/*
 * Process-wide singleton client that binds to the voice core service by action and package, keeps
 * the binder stub it receives, and forwards NLI text queries and recognition-result subscriptions
 * to it. initClient must be called first, and the connection completes asynchronously. Until
 * onServiceConnected stores the stub, getCloudNli and getLocalNli return an empty string, and the
 * start and stop methods only log and return. The optional IAIDLConnectListener is told once the
 * stub is set, and from that point calls reach the service.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.autofly.voicecore.IAIDLConnectListener;
import com.iflytek.autofly.voicecore.aidl.ISrResultListener;
import com.iflytek.autofly.voicecore.aidl.OtherGetNli;
import com.iflytek.autofly.voicecore.util.log.Logging;

public class OtherGetManager {

    private static String ConnectAction = "com.iflytek.autofly.SrService";

    private static final String TAG = "OtherGetManager";

    private OtherGetNli serviceStub;

    private IAIDLConnectListener listener;



    /**
     * Holder idiom: INSTANCE is created by JVM class initialization when Inner is first loaded,
     * that is, on the first getInstance call.
     */
    private static class Inner {
        public static OtherGetManager INSTANCE = new OtherGetManager();
    }

    public static OtherGetManager getInstance() {
        return Inner.INSTANCE;
    }

    /**
     * 获取其他语义
     */
    public String getCloudNli(String text) {
        // An empty string is returned for no connection, for null or empty text, and also after a
        // RemoteException, so callers cannot tell these cases from an empty service reply.
        if (serviceStub == null || TextUtils.isEmpty(text)) {
            return "";
        }
        String cloudNli="";
        try {
            cloudNli = serviceStub.getCloudNli(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cloudNli;
    }

    public String getLocalNli(String text){
        if (serviceStub == null || TextUtils.isEmpty(text)) {
            return "";
        }
        String localNli="";
        try {
            localNli = serviceStub.getLocalNli(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return localNli;
    }

    public void initClient(Context context, IAIDLConnectListener listener) {
        if (context == null) {
            Logging.e(TAG, "this context is null");
            return;
        }
        // A null listener does not clear one set earlier, so the previous listener keeps receiving
        // onConnected.
        if (listener != null) {
            this.listener = listener;
        }
        Intent intent = new Intent();
        intent.setPackage("com.iflytek.autofly.voicecoreservice");
        intent.setAction(ConnectAction);
        // The bind result is not checked, and success shows up only later through
        // serviceConnection.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启获取语音识别数据
     */
    public void startGetSrResult(ISrResultListener listener) {

        // The listener is checked before the stub, so a null listener is reported even when the
        // service is not connected.
        if (listener == null) {
            Logging.e(TAG, "this listener is null!!!");
            return;
        }
        try {

            if (serviceStub == null) {
                Logging.e(TAG, "this serviceStub is null!!!");
                return;
            }
            serviceStub.startGetSrResult(listener);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止获取语音识别数据
     */
    public void stopGetSrResult() {
        try {
            if (serviceStub == null) {
                Logging.e(TAG, "this serviceStub is null!!!");
                return;
            }
            serviceStub.stopGetSrResult();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridges the binding callbacks into the serviceStub field that every query method reads.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // serviceStub is assigned before onConnected, so calls made from inside it see the stub.
            serviceStub = OtherGetNli.Stub.asInterface(service);
            if (listener != null) {
                listener.onConnected();
            }
        }

        // Nothing is done here, so serviceStub keeps the old proxy after the service goes away.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


}
