/*
 * Contract for a speech recognition engine driven through int-returning calls: createSr attaches
 * the listener, setSrParam configures it, and startSr and stopSr bracket each session. Dictionary
 * and status uploads, machine code, translation, restart and destroy cover the rest of the
 * engine's lifecycle.
 */
package com.iflytek.autofly.voicecore.local;

public interface ISrEngine {

	/**
	 * 创建识别
	 */
	public int createSr(ISrListener callback);

	/**
	 * 必须在set完后调用此接口才能生效
	 */
	public int beginRecognizeSr();

	/**
	 * 设置启动识别参数
	 */
	public int setSrParam(String key, String value);

	/**
	 * 开始识别
	 * 
	 * @param sessionID
	 *            会话标识，用于标识识别结果是属于哪个会话的
	 */
	public int startSr(String sessionID, int srSource, String wholeUpload);

	/**
	 * 停止识别
	 */
	public int stopSr();

	/**
	 * 销毁识别引擎
	 */
	public int destroySr();

	/**
	 * 重启识别引擎
	 */
	public int restartSr();

	/**
	 * 设置车辆标识
	 */
	public int setMachineCode(String machineCode);

	/**
	 * 上传状态
	 */
	public int uploadStatus(String type);

	/**
	 * 词典上传
	 */
	public int uploadDictSr(String type, int srSource);

	/**
	 * 全词典上传
	 */
	@Deprecated
	public int uploadWholeStatusSr(String type, int srSource);

	/**
	 * 设置是否开启转换
	 */
	public boolean setTranslation(boolean enable);

}
