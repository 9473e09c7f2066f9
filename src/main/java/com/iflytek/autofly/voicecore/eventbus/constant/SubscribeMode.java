/*
 * Mode strings passed as the mode argument when subscribing or posting on the event bus.
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

public interface SubscribeMode {
	/**
	 * 订阅模式
	 */
	 public final static String SUBSCRIBE_NORMAL = "normal";
	 public final static String SUBSCRIBE_UI = "ui";//语音UI订阅
	 public final static String SUBSCRIBE_EXCLUSIVE = "exclusive";//独占模式订阅
}
