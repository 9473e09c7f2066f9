/*
 * Contract for a music recognition engine with listener registration, init and uninit, a timeout
 * setting, and start and stop controls.
 */
package com.iflytek.autofly.voicecore.local;

public interface IMusicRecognition {
	
	public void registerMrListener(IMusicRecognitionListener callback);
	public void unRegisterMrListener(IMusicRecognitionListener callback);
	
	public int initMr();
	public int unInitMr();
	
	public int setMrTimeout(int timeout);
	public void startMr(boolean destroy);
	public void stopMr();
}
