/*
 * Enumerates TTS voices, each paired with the integer role identifier kept in value. The constants
 * come in two groups: those under the tts heading and those carrying the XTTS_ROLE_ prefix.
 */
package com.iflytek.autofly.voicecore.tts;

public enum Speaker {
	// tts发音人
	XIAOKUN(25),
	JOHN(17),
	XIAOXUE(50110),
	NANNAN(7),
	JIAJIA(9),
	YIFENG(51090),
	XIAOFENG(4),
	XIAOYAN(3),
	XIAOQIAN(11),
	XIAORONG(14),
	XIAOMEI(15),
	XIAOLIN(22),
	XIAOMENG(23),
	XIAOQIANG(24),
	
	// xtts发音人
	XTTS_ROLE_JIAJIA(65180),
	XTTS_ROLE_NANNAN(60130),
	XTTS_ROLE_XIAOXUE(65040),
	XTTS_ROLE_XIAOYAN(60020),
	XTTS_ROLE_YIFENG(60190),
	XTTS_ROLE_CHONGCHONG(65620),
	XTTS_ROLE_SHUOYAN(65780),
	XTTS_ROLE_XIAOQIAN(68040),
	XTTS_ROLE_XIAOKUN(68030),
	XTTS_ROLE_XIAOQIANG(68010),
	XTTS_ROLE_XIAORONG(68060);

	/**
	 * 此属性表示发音人的 role标识
	 */
	public final int value;

	private Speaker(int value) {
		this.value = value;
	}
}
