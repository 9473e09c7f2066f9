/*
 * Holds constants for configuring a speech synthesis engine and reading its results; no code here
 * uses them. Parameter ids named ISS_TTS_PARAM_* are paired with the value constants declared
 * beside them, so a caller passes an id together with one of its values. Speed, pitch and volume
 * share the signed 16-bit range -32768 to 32767 with 0 as normal, while volume increase runs from
 * 0 to 10. Log level and log output values are strings, and the output values 1, 2, 4 and 8 are
 * distinct powers of two. The code page values follow the usual Windows numbering for UTF-16LE,
 * UTF-8 and GBK.
 */
package com.iflytek.speech;

/**
 * Every member is a public static final primitive or String, so it is a compile-time constant
 * inlined into callers, and a changed value takes effect only after callers are recompiled.
 */
public class TTSParameter {
	/** 本地合成 */
	public static final int ISS_TTS_MODE_LOCAL = 0;
	
	/** 在线合成 */
	public static final int ISS_TTS_MODE_CLOUD = 1;
	
	/** 双引擎 */
	public static final int ISS_TTS_MODE_MIX = 2;

	/** Unicode UTF-16 小头方式 */
	public static final int ISS_TTS_CODEPAGE_UTF16LE = 1200;
	
	/** UTF-8编码格式，一个汉字是3个字节的字符  */
	public static final int ISS_TTS_CODEPAGE_UTF8 = 65001;

	/** GBK，汉字是两个字节的字符  */
	public static final int ISS_TTS_CODEPAGE_GBK = 936;
	 
	/** 发音人  */
	public static final int ivTTS_ROLE_XIAOFENG = 4;
	/**
	 * Speaker role ids mix small numbers with five-digit values in no numeric order. Treat them as
	 * opaque ids, not as indexes or a range.
	 */
	public static final int ivTTS_ROLE_XIAOYAN = 3;
	public static final int ivTTS_ROLE_XIAOQIAN = 11;
	public static final int ivTTS_ROLE_CHONGCHONG = 52260;
	public static final int ivTTS_ROLE_XIAOXUE = 50110;
	 
	
	/**
	 * All 24 role ids in this group are distinct. Check a new one against the whole list, since
	 * the values are unsorted and a duplicate would not be obvious.
	 */
	public static final int ivTTS_ROLE_NANNAN = 7;
	
	public static final int ivTTS_ROLE_JIAJIA = 9;
	
	public static final int ivTTS_ROLE_XIAORONG = 14;
	
	public static final int ivTTS_ROLE_XIAOLING = 50011;

	public static final int ivTTS_ROLE_CATHERINE = 20;
	
	public static final int ivTTS_ROLE_XIAOJING = 8;
	
	public static final int ivTTS_ROLE_LAOMA = 12;
	
	public static final int ivTTS_ROLE_XIAOMEI = 15;

	public static final int ivTTS_ROLE_XIAONUO = 50160;
	
	public static final int ivTTS_ROLE_TERRY = 19;
	
	public static final int ivTTS_ROLE_XIAOLIN = 22;
	
	public static final int ivTTS_ROLE_XIAOMENG = 23;

	public static final int ivTTS_ROLE_XIAOQIANG = 24;
	
	public static final int ivTTS_ROLE_XIAOKUN = 25;

	public static final int ivTTS_ROLE_JOHN = 17;
	
	public static final int ivTTS_ROLE_XIAOJIE = 50130;
	
	/**
	 * The last three roles use the same five-digit form as several earlier ones, so nothing in
	 * their values separates them as a group.
	 */
	public static final int ivTTS_ROLE_XIAOSHI = 51180;
	public static final int ivTTS_ROLE_YIFENG = 51090;
	public static final int ivTTS_ROLE_XIAOFANG = 51020;

	/** 最慢  */
	public static final int ISS_TTS_SPEED_MIN = -32768;
	/** 正常 */
	public static final int ISS_TTS_SPEED_NORMAL_DEFAULT = 0;
	/** 最快 */
	public static final int ISS_TTS_SPEED_MAX = 32767;
	
	/** 语速 */
	public static final int ISS_TTS_PARAM_VOICE_SPEED = 0x502;
	
	/** 最大 */
	public static final int ISS_TTS_VOLUME_MAX_DEFAULT = 32767;
	/** 正常 */
	public static final int ISS_TTS_VOLUME_NORMAL = 0;
	 
	/** 最小 */
	public static final int ISS_TTS_VOLUME_MIN = -32768; 
	
	/** 普通、不需要切换场景 */
	public static final int ISS_TTS_VOLUME_USE_NORMAL = 0;
	
	/** 车载导航场合 */
	public static final int ISS_TTS_VOLUME_USE_NAVIGATION = 1;
	
	/** 手机 */
	public static final int ISS_TTS_VOLUME_USE_MOBILE = 2;
	
	/**  智能教育 */
	public static final int ISS_TTS_VOLUME_USE_EDUCATION = 3;
	
	/**  数字电视 */
	public static final int ISS_TTS_VOLUME_USE_TV = 4;
	
	/** 音量 */
	public static final int ISS_TTS_PARAM_VOLUME = 0x504;

	/** 调整音量(音量加大或变小) */
	public static final int ISS_TTS_PARAM_VOLUME_INCREASE = 0x505;
	/** 最小 */
	public static final int ISS_TTS_VOLUME_INCREASE_MIN = 0;
	
	/** 最大 */
	public static final int ISS_TTS_VOLUME_INCREASE_MAX = 10;
	 
	/** 最低 */
	public static final int ISS_TTS_PITCH_MIN = -32768;
	
	/** 正常 */
	public static final int ISS_TTS_PITCH_NORMAL_DEFAULT = 0;
	
	/** 最高 */
	public static final int ISS_TTS_PITCH_MAX = 32767;

	/** 音调 */
	public static final int ISS_TTS_PARAM_VOICE_PITCH = 0x503;

	/** 文件句柄 */
	public static final int ISS_TTS_RES_MODE_FILE_HANDLE = 0;
	
	/** 内存 */
	public static final int ISS_TTS_RES_MODE_MEMORY = 1;
	
	/** 发音人 */
	public static final int ISS_TTS_PARAM_SPEAKER = 0x500;

	/** 合成结果消息:本地合成 */
	public static final int ISS_TTS_MSG_LocalResult = 20000;
	
	/** 合成结果消息:在线合成 */
	public static final int ISS_TTS_MSG_CloudResult = 20001;
	
	/** 日志输出等级. */
	public static final int ISS_TTS_PARAM_LOG_LEVEL = 0x506;

	/** 全部输出 */
	public static final String ISS_TTS_VOLUME_LOG_LEVEL_ALL = "-1";
	
	/** 不输出. */
	public static final String ISS_TTS_VOLUME_LOG_LEVEL_NONE = "0";
	
	/** 致命错误(crit). */
	public static final String ISS_TTS_VOLUME_LOG_LEVEL_CRIT = "1";
	
	/** 一般错误(error). */
	public static final String ISS_TTS_VOLUME_LOG_LEVEL_ERROR = "2";
	
	/** 警告错误(warning). */
	public static final String ISS_TTS_VOLUME_LOG_LEVEL_WARNING = "4";
	
	/** 日志输出设备. */
	public static final int ISS_TTS_PARAM_LOG_OUTPUT = 0x507;

	/** 不输出日志 */
	public static final String ISS_TTS_VOLUME_LOG_OUTPUT_NONE = "0";
	
	/** 输出日志到文件. */
	public static final String ISS_TTS_VOLUME_LOG_OUTPUT_FILE = "1";
	
	/** 输出日志到屏幕. */
	public static final String ISS_TTS_VOLUME_LOG_OUTPUT_CONSOLE = "2";
	
	/** 输出日志到MessageBox窗口. */
	public static final String ISS_TTS_VOLUME_LOG_OUTPUT_MSGBOX = "8";
	
	/** 输出日志到Debugger. */
	public static final String ISS_TTS_VOLUME_LOG_OUTPUT_DEBUGGER = "4";
	
	/** 日志文件名称. */
	public static final int ISS_TTS_PARAM_LOG_FILE_NAME = 0x508;

	/** 合成模式 */
	public static final int ISS_TTS_PARAM_MODE = 0x509;
	
	/** 临时日志文件路径 */
	public static final int ISS_TTS_PARAM_TMP_LOG_DIR = 0x606;

	/** 云端合成资源等待时长 */
	public static final int ISS_TTS_PARAM_CLOUD_RESPONSE_TIMEOUT = 0x510;
	
	
	/** 用户模式 */
	public static final int ISS_TTS_PARAM_USERMODE = 0x701;
}
