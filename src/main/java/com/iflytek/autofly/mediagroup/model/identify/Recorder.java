/*
 * Shares one RecSession recording among several IRecordListener registrations. RecSession
 * callbacks arrive in onRecordData, onRecordInited and onRecorderState, which post messages to a
 * private handler thread. That thread forwards audio and errors to every registered listener.
 * startRecord and stopRecord are synchronized on the instance; they add and remove listeners,
 * start the session only when it isn't already recording and stop it when the last listener
 * leaves. A lost service connection stops recording and initializes the service again.
 */
package com.iflytek.autofly.mediagroup.model.identify;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.identify.listener.IRecordListener;
import com.iflytek.autofly.voicecore.rec.IIRecListener;
import com.iflytek.autofly.voicecore.rec.RecSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 录音机类,封装底层录音能力
 */
public class Recorder implements IIRecListener {
    private static final String TAG = "RecordDelegate";
    /**
     * Created on the first getInstance call and kept from then on; context arguments of later
     * calls are ignored.
     */
    private static Recorder mInstance = null;
    public Map<IRecordListener, RecordDataType> recordListenerMap = new ConcurrentHashMap<>();//录音机Listener映射Recorddatatype
    Context mContext;
    RecSession recSession;//录音请求类
    private Handler handler;
    private static final int MSG_ERROR = 1;
    private static final int MSG_SERVICE_CONNECT_STATE = 2;
    private static final int MSG_RECORED_DATA = 3;
    /**
     * startRecord cannot start a new session until this is true.
     */
    volatile boolean isConnected = false;
    /**
     * True from the first successful startRecord until the last listener is removed or the
     * session is stopped.
     */
    private boolean isRecording = false;

    /**
     * Each listener's type decides what sendData delivers: all and Internal receive every chunk
     * tagged with their own type, and external receives nothing from this class.
     */
    public enum RecordDataType {
        Internal,//底层数据
        external,//外部数据
        all,//全部数据内外
    }

    /**
     * 单例模式获得Recorder
     * @param context
     * @return
     */
    public static Recorder getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Recorder(context);
        }
        return mInstance;
    }

    private Recorder(Context context) {

        mContext = context;
        HandlerThread mThread = new HandlerThread(TAG);
        mThread.start();
        // Runs all listener callbacks, so this class never calls a listener's onData and onError
        // at the same time.
        handler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ERROR://录音机发出错误信号
                        for (IRecordListener listener : recordListenerMap.keySet()) {
                            listener.onError(msg.arg1);
                        }
                        break;
                    case MSG_SERVICE_CONNECT_STATE://发送服务器连接信号
                        // Reads the volatile flag, not msg.obj. When the connection is down, it
                        // stops recording under the same lock as startRecord and stopRecord, asks
                        // the service to initialize again and sends error 3 to every listener;
                        // registered listeners stay in the map.
                        if (!isConnected) {
                            synchronized (Recorder.this) {
                                recSession.stopRecord();
                                isRecording = false;
                            }
                            recSession.initService(mContext, Recorder.this);
                            for (IRecordListener listener : recordListenerMap.keySet()) {
                                listener.onError(3);
                            }

                        }
                        break;
                    case MSG_RECORED_DATA://数据发出信号
                        sendData((byte[]) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
        recSession = RecSession.getInstance();
        if (null != recSession) {
            recSession.initService(context, this);
        }

    }


    /**
     * Keeps the bytes at positions 2 and 3 of every 4-byte group, halving the size; for 8 input
     * bytes the output is the bytes at indices 2, 3, 6 and 7. The caller guarantees the length is
     * a multiple of 4.
     */
    private byte[] changeDataTo16bit(final byte[] data) {
        byte dataAfter[] = new byte[data.length / 2];
        int j = 0;
        for (int i = 0; i < data.length; i++) {
            if ((1 <i%4)) {
                dataAfter[j++] = data[i];
            }
        }
        return dataAfter;
    }

    /**
     * 录音机发送数据
     * @param data
     */
    final void sendData(byte[] data) {
        // Iterates a ConcurrentHashMap key view, so listeners added or removed meanwhile cause no
        // exception. The same array and its full length go to every receiving listener.
        for (IRecordListener listener : recordListenerMap.keySet()) {
            RecordDataType dataType = recordListenerMap.get(listener);
            if (dataType == null) {
                continue;
            }
            switch (dataType) {
                case all:
                    listener.onData(data, data.length, RecordDataType.all);
                    break;
                case Internal:
                    listener.onData(data, data.length, RecordDataType.Internal);
                    break;
                case external:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 底层录音数据信号
     * @param data
     * @param length
     */
    @Override
    public void onRecordData(byte[] data, int length) {
        // Chunks that are null, empty or not a multiple of 4 bytes are dropped, which also keeps
        // changeDataTo16bit's halving exact.
        if (null == data || 0 == data.length || 0 != data.length % 4) {
            Log.d(TAG, "onRecordData data is invaild");
            return;
        }
        byte[] result = data;
        // From Android O on, each chunk is reduced to half its size before delivery; on older
        // versions it is passed on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = changeDataTo16bit(data);
        }
        Message msg = Message.obtain(handler);
        msg.what = MSG_RECORED_DATA;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onRecordInited(boolean inited, int errorCode) {
        Log.d(TAG, "onRecordInited arg0=" + inited + ",arg1=" + errorCode);
        // Set before posting, so the handler sees the new state when it runs.
        isConnected = inited;
        Message msg = Message.obtain(handler);
        msg.what = MSG_SERVICE_CONNECT_STATE;
        msg.obj = inited;
        handler.sendMessage(msg);
    }

    @Override
    public void onRecorderState(int state) {
        Log.d(TAG, "onRecorderState arg0=" + state);
        // Only state 30001 is acted on: recording is stopped and flagged off under the lock, then
        // each listener gets onError(1) on the handler thread.
        if (30001 == state) {
            synchronized (this) {
                recSession.stopRecord();
                isRecording = false;
            }
            Message msg = Message.obtain(handler);
            msg.what = MSG_ERROR;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts what and arg1 to the given handler and does nothing for a null handler.
     */
    public void sendMessage(Handler tmpHandler, int what, int arg1) {
        if (null == tmpHandler) {
            return;
        }
        Message msg = Message.obtain(tmpHandler);
        msg.what = what;
        msg.arg1 = arg1;
        tmpHandler.sendMessage(msg);
    }

    /**
     * 开始录音
     * @param recordListener
     * @param dataType
     * @return
     */
    public synchronized int startRecord(IRecordListener recordListener, RecordDataType dataType) {
        // Returns 2 for a null listener and treats a null type as all. The listener is put in the
        // map before the start attempt and stays there when 4 is returned, so a retry with the
        // same listener replaces its entry.
        if (null == recordListener) {
            return 2;
        }
        if (null == dataType) {
            dataType = RecordDataType.all;
        }
        recordListenerMap.put(recordListener, dataType);
        // An already running session is reused; otherwise a start is tried only while connected.
        if (isRecording || (isConnected && 0 == recSession.startRecord(5))) {
            Log.d(TAG, "startRecord success");
            isRecording = true;
            return 0;
        } else {
            Log.d(TAG, "startRecord fail");
            return 4;
        }
    }

    /**
     * 结束录音
     * @param recordListener
     * @return
     */
    public synchronized int stopRecord(IRecordListener recordListener) {
        // Returns 2 for a null or unknown listener. The session is stopped only when the last
        // listener leaves while recording. isRecording is cleared even when that stop fails or the
        // service is disconnected; both of those cases return 5.
        if (null == recordListener || !recordListenerMap.containsKey(recordListener)) {
            return 2;
        }
        recordListenerMap.remove(recordListener);
        if (isRecording && recordListenerMap.size() <= 0) {
            isRecording = false;
            if (!isConnected || 0 != recSession.stopRecord()) {
                return 5;
            }
        }
        return 0;
    }
}
