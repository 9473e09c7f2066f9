/*
 * Stand-in for the handle of the native iFlytek TTS engine (libisstts): the engine writes its
 * result code and its instance pointer here.
 */
package com.iflytek.speech;

public class NativeTtsHandle {
    public int err_ret = 0;
    public long native_point = 0;
}
