/*
 * Receives recorder output: audio byte chunks with their Recorder.RecordDataType, or an integer
 * error code.
 */
package com.iflytek.autofly.mediagroup.model.identify.listener;

import com.iflytek.autofly.mediagroup.model.identify.Recorder;

/**
 * 音频的字节流数据的回调接口
 */
public interface IRecordListener {
     void onData(byte[] data, int size, Recorder.RecordDataType mDateType);
     void onError(int ResCode);
}
