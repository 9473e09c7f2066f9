/*
 * Keeps the most recent audio bytes in a fixed ring buffer that can be paused and cleared.
 * saveData appends chunks and wraps over the oldest bytes, while getData returns a copy in
 * recording order. clearData only sets a flag, and the reset happens on the next saveData or
 * getData while recording is enabled. close disables both calls and can schedule open after a
 * delay, and write appends a buffer to a file on external storage.
 */
package com.iflytek.autofly.mediagroup.model.identify;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * @description : 录音数据处理
 */
public class RecordData {
    private static final String TAG = "RecordData";

    /**
     * Buffer size of 96000 bytes. saveData assumes each chunk fits in it.
     */
    private static final int MAX_DATA_LEN = 16000 * 3 * 2;

    private byte[] recordData = new byte[MAX_DATA_LEN];
    /**
     * Next write position. Once isFull is true, it also marks the oldest byte.
     */
    private int wrIndex = 0;
    private boolean isFull = false;
    // 录音数据是否可用
    private boolean isEnable = true;
    // 是否需要清除数据
    private boolean isNeedDealClear = false;

    public RecordData() {
        super();
    }

    // 执行延迟的清除
    private void dealClear() {
        // The reset runs only here, so while disabled a pending clear waits until open and the
        // next read or write.
        if(isNeedDealClear) {
            isNeedDealClear = false;
            wrIndex = 0;
            isFull = false;
        }
    }

    // 标记清除数据，在下次读写时执行
    public void clearData() {
        Log.d(TAG, "clearData");
        isNeedDealClear = true;
    }

    /**
     * 关闭录音，暂停接收录音buffer
     * @param delayOpenTime 关闭的延迟时间，超过则自动open
     */
    public void close(int delayOpenTime) {
        Log.d(TAG, "skin_iflytek_mediagroup_close " + delayOpenTime);
        // Closing an already closed buffer does nothing and schedules no second reopen. A delay of
        // zero or less leaves it closed until open is called.
        if(isEnable) {
            isEnable = false;
            clearData();
            if(delayOpenTime > 0) {
                // The Handler has no looper argument, so close must run on a thread that has a
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open();
                    }
                }, delayOpenTime);
            }
        }
    }

    /**
     * 获取录音数据
     * 
     * @return 录音数据，不可用或无数据时为null
     */
    public byte[] getData() {
        if(!isEnable){
            return null;
        }
        dealClear();
        byte[] data = null;
        // Before the first wrap, bytes 0 to wrIndex-1 are returned, or null if nothing has been
        // saved yet.
        if(!isFull) {
            if(wrIndex > 0) {
                data = new byte[wrIndex];
                System.arraycopy(recordData, 0, data, 0, wrIndex);
            }
        } else {
            data = new byte[recordData.length];
            // After a wrap, the tail from wrIndex is copied first and then the head. For example,
            // with wrIndex 1000 the caller gets bytes 1000..95999 followed by 0..999.
            System.arraycopy(recordData, wrIndex, data, 0, recordData.length - wrIndex);
            System.arraycopy(recordData, 0, data, recordData.length - wrIndex, wrIndex);
        }

        return data;
    }

    /**
     * 打开录音，允许接收录音buffer
     */
    public void open() {
        Log.d(TAG, "open");
        isEnable = true;
    }

    /**
     * 保存一段声音数据
     */
    public void saveData(byte[] data, int len) {
        if(!isEnable) {
            return;
        }
        // 处理清除数据
        dealClear();
        int cap = recordData.length - wrIndex;
        // Wrap example: with wrIndex 95000 and len 2000, cap is 1000, so 1000 bytes fill the end,
        // 1000 go to the start, wrIndex becomes 1000 and isFull becomes true.
        if(cap >= len) {
            System.arraycopy(data, 0, recordData, wrIndex, len);
            wrIndex +=len;
        }
        else {
            System.arraycopy(data, 0, recordData, wrIndex, cap);
            System.arraycopy(data, cap, recordData, 0, len - cap);
            wrIndex = len - cap;
            isFull = true;
        }
    }
    
    public void write(byte[] wavBuf) {
        if (wavBuf == null) {
            return;
        }
        // Relative path, so it resolves against the process working directory. Each call appends
        // to the same record.txt, and exceptions are only printed.
        File f1 = new File("sdcard/recorddata");
        if (!f1.exists()) {
            f1.mkdir();
        }
        FileOutputStream file = null;
        BufferedOutputStream bos = null;
        try {
            File dirFile = new File("sdcard/recorddata/record.txt");
            if (!dirFile.exists()) {
                dirFile.createNewFile();
            }
            file = new FileOutputStream(dirFile, true);
            bos = new BufferedOutputStream(file);
            bos.write(wavBuf);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
