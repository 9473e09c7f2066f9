/*
 * Distinct int codes, 1 through 5, tagging kinds of recorded data; as compile-time constants they
 * are inlined into callers.
 */
package com.iflytek.autofly.voicecore.rec;

public interface IRecordDataType {

	/**
	 * 区分当前上传数据类型
	 */
	public static final int RECORD_TYPE_SR_REDUCTED = 1; // 用于识别上传降噪1路

	public static final int RECORD_TYPE_LEFT_REDUCTED = 2;
	public static final int RECORD_TYPE_RIGHT_REDUCTED = 3;
	public static final int RECORD_TYPE_LEFT_REFERENCE = 4;
	public static final int RECORD_TYPE_RIGHT_REFERENCE = 5;

}
