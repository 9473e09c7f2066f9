package com.iflytek.autofly.voicecore.local;

/**
 * Callbacks for wake-up events. The trailing underscore in onMVWMsgProc_ is part of the method
 * name that implementers must override.
 */
public interface IMvwListener {

	/**
	 * 消息回调事件
	 * 
	 * @param type
	 *            消息类型
	 * @param arg1
	 *            根据不同的消息，有不同的数值
	 * @param info
	 *            出现资源缺失和外部资源文件错误时，错误提示信息
	 */
	public void onMVWMsgProc_(long type, long arg1, String info);

	/**
	 * 唤醒回调
	 * 
	 * @param wakeupId
	 *            唤醒id
	 * @param score
	 *            唤醒打分
	 * @param wakeupBeginPos
	 *            唤醒词开始位置
	 * @param text
	 *            唤醒词
	 */
	public void onMVWWakeup(int wakeupId, int score, int wakeupBeginPos,
			String text);

}
