/*
 * Carries the RadioInfo of the station being played, with the play state inherited from
 * PlayContext.
 */
package com.iflytek.autofly.ent.entity;

public class OnlineRadioContext extends PlayContext {
    private RadioInfo radioInfo;

    public RadioInfo getRadioInfo() {
        return this.radioInfo;
    }

    public void setRadioInfo(RadioInfo radioInfo) {
        this.radioInfo = radioInfo;
    }


    /**
     * Unlike the music and program contexts, the printed text leaves out playState.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OnlineRadioContext{radioInfo=");
        stringBuilder.append(this.radioInfo);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
