package com.iflytek.autofly.voicecore.si;

/**
 * onInited fires again on every connect, disconnect or failed bind.
 */
public interface ISksListener {
	/**
	 * Sks初始化是否成功返回
	 * 
	 * @param success
	 *            true：成功；false：失败
	 */
	void onInited(boolean success);
	/**
	 * Sks结果返回
	 * @param error 错误码。0：成功，其他：失败
	 * @param result 结果值，json格式
	 */
	void onResultReturn(int error, String result);
	/**
	 * Sks过程被Abort
	 */
	void onAbort();
}
