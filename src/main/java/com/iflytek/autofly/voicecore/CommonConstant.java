/*
 * Shared string constants: one service package name and two labels, "Activities" and "Keywords".
 */
package com.iflytek.autofly.voicecore;

/**
 * description :VoiceCore common constants.
 */

public class CommonConstant {
    public static final String VOICE_SERVICE_PKG_NAME = "com.iflytek.autofly.voicecoreservice";
    public static final String ACTIVITIES = "Activities";
    public static final String KEYWORDS = "Keywords";
}
