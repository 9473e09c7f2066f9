/*
 * Play context holding one RadioInfo, null until set, beside the inherited playState; toString
 * shows both.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 本地电台上下文信息
 */
public class LocalRadioContext extends PlayContext {
    /** 电台信息*/
    private RadioInfo radioInfo;

    public RadioInfo getRadioInfo() {
        return radioInfo;
    }

    public void setRadioInfo(RadioInfo radioInfo) {
        this.radioInfo = radioInfo;
    }


    @Override
    public String toString() {
        return "LocalRadioContext{" +
                "radioInfo=" + radioInfo +
                ", playState=" + playState +
                '}';
    }
}
