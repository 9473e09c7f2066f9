package com.iflytek.speech;

/**
 * Engine callbacks; progress positions are offsets into the text being synthesised.
 */
public interface ITtsListener {
	/**
	 * 消息回调，用于返回合成结果、错误代码等
	 * @param msg 消息类型
	 * @param code 错误代码
	 * @param lparam 扩展参数
	 */
	public void onTtsMsgProc(int msg, int code, String lparam);
	
	/**
	 * 文本播报进度
	 * @param startpos 放音指针开始位置(相对于文本)
	 * @param stoppos 放音指针结束位置(相对于文本)
	 */
	public void onProgress(int startpos, int stoppos);

}
