/*
 * Integer result codes for recording and recognition, with 0 for success; codes 1 through 6 and 10
 * match the same-named values in Constants, while 7, 8, 9, 11 and 12 exist only here.
 */
package com.iflytek.autofly.mediagroup.model.identify.constant;

public class RecognizeConstant {
	public static final int ERROR_RECORDER_INIT = 1;
	public static final int ERROR_RECORED_INIT_PARAM = 2;
	public static final int ERROR_RECORED_SERVICE_DISCONNECT = 3;
	public static final int ERROR_START_RECORED_ERROR = 4;
	public static final int ERROR_STOP_RECORED_ERROR = 5;
	public static final int ERROR_START_RECONGNIZE = 6;
	public static final int ERROR_ININ_RECONGNIZE = 7;
	public static final int ERROR_CALLBACK_RECONGNIZE = 8;
	public static final int ERROR_RECONGNIZE_NO_RESULT = 9;
	public static final int ERROR_NO_NETWORK = 10;
	public static final int ERROR_NO_SPEECH = 11;
	public static final int ERROR_OVER_FLOW = 12;
	public static final int OK = 0;


}
