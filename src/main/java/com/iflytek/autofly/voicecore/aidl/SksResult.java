package com.iflytek.autofly.voicecore.aidl;

import com.google.gson.Gson;

/**
 * The json the keyword service returns: {"reason":"result"|"abort"|"error","resultValue":...}.
 * For "result" the value is the keyword json (see SksResultGenerateUtil), for "error" the code.
 */
public class SksResult {
    private String reason;
    private String resultValue;

    public SksResult(String reason, String resultValue) {
        this.reason = reason;
        this.resultValue = resultValue;
    }

    /**
     * Returns null when the json cannot be parsed.
     */
    public static SksResult fromJson(String json) {
        try {
            return new Gson().fromJson(json, SksResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getReason() {
        return reason;
    }

    public String getResultValue() {
        return resultValue;
    }
}
