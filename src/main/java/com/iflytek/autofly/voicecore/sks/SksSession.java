/*
 * Wraps a remote short-time keyword service reached over AIDL: init binds to it, and
 * onServiceConnected creates a session whose VoiceServiceId is kept in mId before the listener
 * hears onInited(true). Most public methods need mState to be SERVICE_CONNECTED and a non-null
 * mId; when that fails they call init to try to bind again and return 10000. A RemoteException
 * usually sets mState back to unconnected and returns 20001. Results come back through
 * mShortTimeKSListener, which turns each reason string into a call on the ISksListener.
 */
package com.iflytek.autofly.voicecore.sks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.si.ISksListener;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.si.JsonProtocolUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SksSession {
    private static final String TAG = "SksSession";
    /**
     * mState goes from UNCONNECTED to CONNECTING in init, then to CONNECTED once create succeeds.
     * It returns to UNCONNECTED on a failed bind or create, on disconnect, on most
     * RemoteExceptions and in destory.
     */
    private static final int SERVICE_CONNECTING = 1;

    private static final int SERVICE_CONNECTED = 2;

    private static final int SERVICE_UNCONNECTED = 0;
    /**
     * Records whether a binding is held so destory knows to call unbindService. It is set both
     * when bindService returns true and in onServiceConnected, and it changes separately from
     * mState.
     */
    private boolean ISCONNECTED = false;

    /**
     * Replaced on every init, so the shared instance reports to whichever caller initialised it
     * last. It is volatile because binder and connection callbacks read it on other threads.
     */
    volatile ISksListener mListener = null;
    private IShortTimeKS mSksSvc;
    private Context mContext;
    private VoiceServiceId mId = null;
    /**
     * Passed to the service by start and activeSkService. JSON that SksResult cannot parse, and
     * any reason other than abort, result or error, is dropped without a call.
     */
    private IShortTimeKSListener mShortTimeKSListener = new IShortTimeKSListener.Stub() {

        @Override
        public void onResultReturn(String jsonResult) throws RemoteException {
            Logging.d(TAG, "onResultReturn() called with: jsonResult = [" + jsonResult + "]");
            SksResult result = SksResult.fromJson(jsonResult);
            if (result == null) {
                return;
            }

            String reason = result.getReason();

            if ("abort".equals(reason)) {
                if (mListener != null) {
                    mListener.onAbort();
                }

            } else if ("result".equals(reason)) {
                if (mListener != null) {
                    mListener.onResultReturn(0, result.getResultValue());
                }
            } else if ("error".equals(reason)) {
                if (mListener != null) {
                    // For an error the result value carries the code as decimal text, so "20006"
                    // reaches the listener as code 20006 with an empty string.
                    mListener.onResultReturn(Integer.valueOf(result.getResultValue()), "");
                }
            }

        }
    };
    volatile int mState = SERVICE_UNCONNECTED;
    ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs once the bind completes. The session counts as ready only if the interface is
            // non-null and create returns 0.
            ISCONNECTED = true;
            mSksSvc = IShortTimeKS.Stub.asInterface(service);
            if (mSksSvc == null) {
                Logging.e(TAG, "get svc failed");
            }
            // A fresh id is allocated on every connection and handed to create; the log line after
            // a successful create reads the id from it.
            mId = new VoiceServiceId();
            try {
                if (mSksSvc != null) {
                    int ret = mSksSvc.create(mId);
                    if (ret == 0 && mId != null) {
                        Logging.d(TAG, "create session " + mId.getId());
                        mState = SERVICE_CONNECTED;
                        if (mListener != null) {
                            mListener.onInited(true);
                        }
                        return;
                    } else {
                        Logging.e(TAG, "createSession failed: " + ret);
                    }
                }
            } catch (RemoteException e) {
                Logging.e(TAG, e);
            }
            // Reached on a null interface, a non-zero create code or a RemoteException. Resetting
            // mState lets the next guarded call start init again.
            mState = SERVICE_UNCONNECTED;
            if (mListener != null) {
                mListener.onInited(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // ISCONNECTED stays true here, so destory still unbinds. mSksSvc and mId are kept, so
            // methods that only check mSksSvc still try remote calls.
            mState = SERVICE_UNCONNECTED;
            if (mListener != null) {
                mListener.onInited(false);
            }
        }
    };

    private SksSession() {
    }

    /**
     * Every call re-runs init on the one shared instance and replaces its listener. A null context
     * or listener returns null without touching the instance.
     */
    public static SksSession getInstance(Context ctx, ISksListener listener) {

        if (ctx == null) {
            Logging.e(TAG, "context is null");
            return null;
        }

        if (listener == null) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }

        SksSession instance = ShortTimeKSSingleton.INST;
        instance.init(ctx, listener);
        return ShortTimeKSSingleton.INST;
    }

    /**
     * Unlike getInstance, gives the caller a separate instance with its own binding, connection
     * and session.
     */
    public static SksSession newInstance(Context context, ISksListener listener) {
        if (context == null) {
            Logging.e(TAG, "context is null");
            return null;
        }

        if (listener == null) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }

        SksSession instance = new SksSession();
        instance.init(context, listener);
        return instance;
    }

    /**
     * Binds only while mState is UNCONNECTED; during CONNECTING or CONNECTED it just swaps the
     * listener and context. The check repeats inside the lock so concurrent callers bind only
     * once.
     */
    private void init(Context ctx, ISksListener listener) {
        mListener = listener;
        // Keeps the application context so the binding is not tied to the lifetime of the caller's
        // component.
        mContext = ctx.getApplicationContext();
        if (mState == SERVICE_UNCONNECTED) {
            synchronized (this) {
                if (mState == SERVICE_UNCONNECTED) {
                    Logging.d(TAG, "real init");
                    Intent bindIntent = new Intent("com.iflytek.autofly.SksService").
                            setPackage("com.iflytek.autofly.voicecoreservice");
                    // Allows the intent to match the service package even while it is in the
                    // stopped state.
                    bindIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    bindIntent.putExtras(new Bundle());
                    try {
                        // Set before bindService so a later init skips binding while the
                        // connection is pending.
                        mState = SERVICE_CONNECTING;
                        boolean isBindSuccess = mContext.bindService(bindIntent, sc, Context.BIND_AUTO_CREATE);
                        if (isBindSuccess) {
                            ISCONNECTED = true;
                            Logging.d(TAG, "bindService OK.");
                            return;
                        } else {
                            Logging.e(TAG, "bindService failed");
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, e);
                    }

                    // bindService returned false or threw. In this case onInited(false) is
                    // delivered straight away on the calling thread.
                    mState = SERVICE_UNCONNECTED;
                    if (mListener != null) {
                        mListener.onInited(false);
                    }
                }
            }
        }
    }

    /**
     * Sets the "scene" parameter to key_type, then activates with the callback. It returns the
     * non-zero setParam code if there is one, and 0 once the activate call returns without
     * throwing.
     */
    public int activeSkService(int key_type) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            // set param
            int ret = mSksSvc.setParam(mId, "scene", String.valueOf(key_type));
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
                return ret;
            }
            mSksSvc.activateSkService(mId, mShortTimeKSListener);
            return 0;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            // A RemoteException is treated as a lost connection, so the next guarded call goes
            // through init.
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }
    }

    /**
     * Unbinds only when a binding is held, so repeated calls do nothing.
     */
    public void destory() {
        // Also resets mState so a later guarded call can bind again through init; mSksSvc and mId
        // keep their values.
        if (mContext == null) {
            Logging.e(TAG, "current context is null!!!");
        } else {
            if (ISCONNECTED) {
                mContext.unbindService(sc);
                ISCONNECTED = false;
                mState = SERVICE_UNCONNECTED;
            }
        }
    }

    /**
     * Fetches the keywords of whichever session the service reports as current, which need not be
     * mId, and returns the raw JSON. It returns null when not ready or on any exception.
     */
    public String getCurrSksKeywords() {
        String str = null;
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        try {
            VoiceServiceId currentId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(currentId);
            str = mSksSvc.getKeywords(currentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public String getCurrentSkId() {
        String str = null;
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        try {
            VoiceServiceId currentId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(currentId);
            str = currentId.getId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads the "Keywords" array of the current session in order, e.g. {"Keywords":["a","b"]}
     * gives {"a","b"}. An empty array gives a zero-length array, while a missing key or bad JSON
     * gives null.
     */
    public String[] getCurrentSkKeywords() {
        String[] str = null;
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        try {
            VoiceServiceId currentId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(currentId);
            String strKeywords = mSksSvc.getKeywords(currentId);
            JSONObject result = new JSONObject(strKeywords);
            JSONArray wordsArr = result.getJSONArray("Keywords");
            List<String> listWords = new ArrayList<String>();
            for (int i = 0; i < wordsArr.length(); i++) {
                String keyword = wordsArr.getString(i);
                listWords.add(keyword);
            }
            str = listWords.toArray(new String[listWords.size()]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public int getCurrentSkScene() {
        // -2 is returned when the service is not connected or the remote call throws.
        int scene = -2;
        // Only checks mSksSvc, which stays set after a disconnect. The method never calls init.
        if (mSksSvc == null) {
            return scene;
        }
        try {
            scene = mSksSvc.getCurrentSkServiceScene();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return scene;
    }

    /**
     * Sends a result for the given service id string. It returns 0 on success, 10000 with no
     * interface and 20001 on RemoteException, and never checks mState or rebinds.
     */
    public int onResultReturn(String serviceId, String result) {
        if (mSksSvc == null) {
            return 10000;
        }
        try {
            VoiceServiceId sessionId = new VoiceServiceId();
            sessionId.setId(serviceId);
            mSksSvc.onResultReturn(sessionId, result);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 20001;
        }
        return 0;
    }

    /**
     * Returns the service's raw reply, or null with no interface or after a RemoteException.
     */
    public String searchMatchItems(String content) {
        String str = null;
        if (mSksSvc == null) {
            return str;
        }
        try {
            str = mSksSvc.searchMatchItems(content);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns the service's own code for the JSON from fastGenNewJson. It returns 10000 when not
     * ready, for null words or on any exception.
     */
    public int setKeywords(String[] words) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            if (words == null) {
                return 10000;
            }
            String strJson = JsonProtocolUtil.fastGenNewJson(Arrays.asList(words));
            return mSksSvc.setKeywords(mId, strJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }

    /**
     * Builds {"Activities":[...]} in list order, e.g. ["a","b"] sends {"Activities":["a","b"]}. An
     * empty list sends an empty array and a null list returns 10000.
     */
    public int setVisibleActivities(List<String> words) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            if (words == null) {
                return 10000;
            }

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < words.size(); i++) {
                jsonArray.put(words.get(i));
            }
            jsonObject.put("Activities", jsonArray);

            return mSksSvc.setVisibleActivities(mId, String.valueOf(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }

    /**
     * Same scene step as activeSkService, but returns the code from start itself, with 0 meaning
     * started.
     */
    public int start(int key_type) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            // set param
            int ret = mSksSvc.setParam(mId, "scene", String.valueOf(key_type));
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
                return ret;
            }

            ret = mSksSvc.start(mId, mShortTimeKSListener);
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.start failed: " + ret);
                return ret;
            }

            return ret;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }
    }

    /**
     * Unlike the other guarded methods, this one does not call init when the session is not ready.
     */
    public int stop() {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            return 10000;
        }

        try {
            int ret = mSksSvc.stop(mId);
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.stop failed: " + ret);
                return ret;
            }
            return ret;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }
    }

    /**
     * INST is built when the holder class is first loaded, which happens on the first getInstance
     * call, and JVM class initialisation makes that happen once.
     */
    private static class ShortTimeKSSingleton {
        private static SksSession INST = new SksSession();
    }

}
