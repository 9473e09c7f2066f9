/*
 * Contract that EventBusLocal both implements and delegates to. Messages are keyed by main type
 * and sub type, a mode string selects delivery, and callbacks are INativeMessage objects.
 */
package com.iflytek.autofly.voicecore.local;

public interface IEventBus {
	
	public int postMessage(String main_type, String sub_type,
			String message_content);
	
	public int postMessageByMode(String main_type, String sub_type,
			String message_content, String subscribemode);
	
	public int subscribeMessage(String main_type, String sub_type,
			String subscribemode, INativeMessage messageCallback);
	
	public int unSubscribeMessage(String main_type, String sub_type,
			String subscribemode, INativeMessage messageCallback);

}
