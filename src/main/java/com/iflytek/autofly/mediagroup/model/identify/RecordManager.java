/*
 * Turns microphone audio into song-recognition results. Audio chunks from the shared Recorder
 * arrive in recordListener.onData. It first sends the audio held by record, then packs live chunks
 * into a 6400-byte buffer. Each packed batch is posted to a private handler thread, which opens a
 * MusicIdentify session, runs identify, reports matches to the registered IRecognizeListener and
 * then fetches song details over HTTP. startRecognition and stopRecognition only flip
 * isStartRecognition and queue session messages, so recording keeps running and chunks keep
 * reaching record.saveData between recognitions.
 */
package com.iflytek.autofly.mediagroup.model.identify;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.iflytek.autofly.ent.entity.IdentifyResult;
import com.iflytek.autofly.ent.musicidentify.MusicIdentify;
import com.iflytek.autofly.mediagroup.model.identify.entity.MusicItemEntity;
import com.iflytek.autofly.mediagroup.model.identify.listener.IRecognizeListener;
import com.iflytek.autofly.mediagroup.model.identify.listener.IRecordListener;
import com.iflytek.autofly.mediagroup.model.util.JsonParser;
import com.iflytek.autofly.mediagroup.model.util.UrlHelper;

public class RecordManager {
    /**
     * Capacity of the batching buffer: live chunks are joined until the next one no longer fits in
     * the space left.
     */
    public static final int MAX_ONE_SEND_LEN = 6400;
    private static final int MSG_SEND_DATA = 1;
    private static final int MSG_STOP_DATA = 2;
    private static final int MSG_RESTART_RECORD = 3;
    private static final int RESTART_RECORD_TIMEVAL = 100;
    private static final int CLOSE_PRERECORD_DURATION = 100;
    private static final String TAG = "RecordManager";
    private static final String SONGID_KEY = "songIds";
    private static final String SINGER_NAME_KEY = "singerName";
    private static final String SONG_NAME_KEY = "songName";
    private IRecognizeListener listener = null;
    private Handler handler = null;
    MusicIdentify musicIdentify = null;
    private RecordData record = null;
    /**
     * Batching buffer filled on the Recorder's handler thread by sendRecordData; only its first
     * wrIndex bytes are valid.
     */
    private byte[] recordData = new byte[MAX_ONE_SEND_LEN];
    private int wrIndex = 0;
    private Context mContext = null;
    /**
     * Set by startRecognition and cleared by the first chunk sent after it, so that chunk opens a
     * new identify session.
     */
    private volatile boolean isFirstData = true;
    /**
     * Read on both handler threads; listener callbacks fire only while it is true, so results or
     * errors that arrive after stopRecognition are dropped.
     */
    private volatile boolean isStartRecognition = false;
    private volatile boolean isStartedRecored = false;

    public RecordManager(Context context) {
        mContext = context;
        musicIdentify = new MusicIdentify();
        record = new RecordData();
        init();
    }

    private void init() {
        HandlerThread mThread = new HandlerThread("RECORDMANAGER");
        mThread.start();
        // Messages run one at a time in posting order on this thread, so a stop posted after a
        // send runs only once that send, including its HTTP lookup, has finished.
        handler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEND_DATA: {
                        // arg1 of 1 marks the first batch of a recognition, which must open a
                        // session; arg2 carries the byte count.
                        sendData(msg.arg1 == 1, (byte[]) msg.obj, msg.arg2);
                        break;
                    }
                    case MSG_STOP_DATA: {
                        Log.d(TAG, "destroySession");
                        int result = musicIdentify.destroySession();
                        if (0 != result) {
                            Log.e(TAG, "destroySession failed!");
                        }
                        closePreRecord();
                        break;
                    }
                    case MSG_RESTART_RECORD: {
                        // Retry posted by startRecord after a failed start; it runs on this thread
                        // and may post itself again.
                        startRecord();
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 向识别器发送音频数据
     *
     * @param data 数据
     */
    final void sendData(boolean isFirst, byte[] data, int len) {
        // Runs only on the handler thread. A first batch opens the session and returns without
        // identifying if that fails. A failed create or identify is reported as error 10 when the
        // call returned -2 and as 6 otherwise, but only while recognition is active.
        int result;
        if (isFirst) {
            Log.d(TAG, "sendData createSession");
            result = musicIdentify.createSession();
            if (0 != result) {
                Log.e(TAG, "createSession failed!");
                if (listener != null && isStartRecognition) { //failed
                    listener.onError(result == -2 ? 10 : 6, null);
                }
                return;
            }
        }
        // A first batch carries no audio when record had no saved data, and then only the session
        // is opened.
        if (data == null) {
            Log.d(TAG, "data is null");
            return;
        }
        Log.d(TAG, "sendData identify");
        result = musicIdentify.identify(data, len, 0);
        Log.d(TAG, "identify ret:" + result);
        // Both 0 and 1 from identify lead to a result query; any other value is logged and
        // reported as an error.
        if (0 == result || 1 == result) {
            IdentifyResult identifyResult = musicIdentify.getIdentifyResult();
            Log.d(TAG, "getIdentifyResult:" + identifyResult);
            if (identifyResult != null) {
                Log.d(TAG, "get the result");
                boolean validResult = true;
                MusicItemEntity entity = new MusicItemEntity();
                entity.setSinger(identifyResult.getArtists());
                entity.setName(identifyResult.getTrackName());
                entity.setTrackid(identifyResult.getTrackId());
                // When recognition has already stopped, the entity is built but not delivered, and
                // validResult turns false so no detail request is made.
                if (listener != null && isStartRecognition) { //success
                    Log.d(TAG, "onPostRecognition");
                    listener.onPostRecognition(entity);
                } else {
                    validResult = false;
                }
                try {
                    // The begin time is set on the same entity after onPostRecognition returns, so
                    // it is in place only for the later detail callback; a string such as "12.7"
                    // is truncated to 12.
                    if (identifyResult.getBeginTime() != null) {
                        entity.setBeginTime(((int) Double.parseDouble(identifyResult.getBeginTime())));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (validResult) {
                    // Blocking HTTP lookup on this thread; a null description leaves the cover,
                    // play URL and description unset, but the update callback still fires.
                    JsonParser.MusicDesc desc = getMusicDesc(entity.getTrackid(), entity.getSinger(), entity.getName());
                    if (desc != null) {
                        entity.setCoverPic(desc.getCoverPic());
                        entity.setPlayUrl(desc.getPlayUrl());
                        entity.setDesc(desc.getJson());
                    }
                    if (listener != null) {
                        Log.d(TAG, "onPostRecognitionUpdateDesc");
                        listener.onPostRecognitionUpdateDesc(entity);
                    }
                }
            }
        } else {
            Log.e(TAG, "sendAudioData failed!");
            if (listener != null && isStartRecognition) { //failed
                listener.onError(result == -2 ? 10 : 6, null);
            }
        }
    }

    /**
     * Runs on the Recorder's handler thread. A first call resets the buffer and posts its own data
     * directly. Later calls append to recordData, and when a chunk won't fit in the space left,
     * they post a copy of the filled part and restart the buffer with that chunk. Example: wrIndex
     * 6000 and a 640-byte chunk leave 400 bytes free, so 6000 bytes are posted and wrIndex becomes
     * 640.
     */
    private void sendRecordData(boolean isFirst, byte[] data, int length, Recorder.RecordDataType dataType) {
        if (isFirst) {
            wrIndex = 0;
            Message msg = Message.obtain();
            msg.what = MSG_SEND_DATA;
            msg.obj = data;
            msg.arg1 = 1;
            msg.arg2 = length;
            handler.sendMessage(msg);
        } else {
            Log.d(TAG, "length:" + length);
            int firstLen = recordData.length - wrIndex;
            Log.d(TAG, "sendRecordData | firstLen:" + firstLen + ",recordData length:" + recordData.length + ",wrIndex:" + wrIndex);
            if (firstLen >= length) {
                System.arraycopy(data, 0, recordData, wrIndex, length);
                wrIndex += length;
            } else {
                // A copy is needed because recordData is overwritten right away, while the handler
                // thread reads the message later.
                byte firstData[] = new byte[wrIndex];
                System.arraycopy(recordData, 0, firstData, 0, wrIndex);
                Message msg = Message.obtain();
                msg.what = MSG_SEND_DATA;
                msg.obj = firstData;
                msg.arg1 = 0;
                msg.arg2 = wrIndex;
                handler.sendMessage(msg);

                System.arraycopy(data, 0, recordData, 0, length);
                wrIndex = length;
            }
        }
    }

    /**
     * Guarded by isStartedRecored, so repeated calls do nothing once recording runs. A failed
     * start retries every 100 ms through the handler until Recorder returns 0, and only a
     * successful start calls record.open.
     */
    final void startRecord() {
        if (!isStartedRecored) {
            int result=Recorder.getInstance(mContext).startRecord(recordListener, Recorder.RecordDataType.Internal);
            if(0!=result){
                Log.e(TAG, "startRecord failed");
                handler.sendEmptyMessageDelayed(MSG_RESTART_RECORD, RESTART_RECORD_TIMEVAL);
            }else {
                Log.d(TAG, "startRecord successed");
                record.open();
                isStartedRecored = true;
            }
        }
    }

    private void stopRecord() {
        if (isStartedRecored) {
            Recorder.getInstance(mContext).stopRecord(recordListener);
            record.close(0);
            isStartedRecored = false;
        }
    }

    public void closePreRecord() {
        record.close(CLOSE_PRERECORD_DURATION);
    }

    public void registerListener(IRecognizeListener _listener) {
        this.listener = _listener;
    }

    /**
     * 开始识别
     *
     */
    public void startRecognition(boolean includePreData) {
        isStartRecognition = true;
        // Without includePreData the held audio is cleared, so the first batch holds only audio
        // recorded from now on.
        if (!includePreData) {
            record.clearData();
        }
        startRecord();
        isFirstData = true;
    }

    /**
     * 结束识别
     */
    public void stopRecognition() {
        // Pending send messages are dropped, but a batch already running finishes first.
        // MSG_STOP_DATA is handled after it and destroys the session; recording itself is not
        // stopped.
        isStartRecognition = false;
        handler.removeMessages(MSG_SEND_DATA);
        Message msg = Message.obtain();
        msg.what = MSG_STOP_DATA;
        handler.sendMessage(msg);
    }

    private IRecordListener recordListener = new IRecordListener() {
        @Override
        public void onData(byte[] pcmData, int length, Recorder.RecordDataType dataType) {
            if (!isStartedRecored) //保证必须是调用startRecord后才有数据
            {
                return;
            }
            // While recognising, the first chunk is preceded by a first batch built from
            // record.getData() and then goes into the buffer itself. While idle, isFirstData is
            // re-armed so the next recognition opens a new session.
            if (isStartRecognition) {
                if (isFirstData) {
                    isFirstData = false;
                    byte[] preData = record.getData();
                    if (preData != null) {
                        Log.d(TAG, "RecordData len " + preData.length);
                        sendRecordData(true, preData, preData.length, dataType);
                    } else {
                        Log.d(TAG, "RecordData len preData null");
                        sendRecordData(true, null, 0, dataType);
                    }
                    sendRecordData(false, pcmData, length, dataType);
                } else {
                    Log.d(TAG, "not first senddata");
                    sendRecordData(false, pcmData, length, dataType);
                }
            } else {
                Log.d(TAG, "isStartRecognition false");
                isFirstData = true;
            }
            // Every chunk that arrives after recording starts is handed to record.saveData after
            // any sending, whether or not recognition is active.
            record.saveData(pcmData, length);
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "recordListener onError");
            // Recorder errors are reported as code 6, and only while recognising.
            if (listener != null && isStartRecognition) { //failed
                listener.onError(6, null);
            }
        }
    };
    /**
     * Builds a detail query from the song and singer names, each added only when non-null, fetches
     * it with getRequest and parses the body with JsonParser.parseMusicDesc.
     */
    public  static JsonParser.MusicDesc getMusicDesc(String songid, String singerName, String songName){
        String strRequest = UrlHelper.BASE_URL + "music/detail" + "?";
        UrlHelper urlHelper = new UrlHelper(strRequest);
        if (songName != null) {
            urlHelper.add(SONG_NAME_KEY, songName);
        }
        if (singerName != null) {
            urlHelper.add(SINGER_NAME_KEY, singerName);
        }

        Log.d(TAG, "request: " + urlHelper.toString());
        String result = getRequest(urlHelper.toString());
        Log.d(TAG, "response: " + result);
        return JsonParser.parseMusicDesc(result);
    }
    public static  String getRequest(String strRequest){

        if(strRequest==null||TextUtils.isEmpty(strRequest)){
            return "";
        }
        // 请求失败时返回空串，解析结果为 null
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(strRequest).openConnection();
            // Connect and read limits are 5000 ms each, and the call blocks the calling thread
            // while it waits.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1024-byte blocks until read returns -1 or 0, then decodes the whole body as
            // UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "getRequest: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
