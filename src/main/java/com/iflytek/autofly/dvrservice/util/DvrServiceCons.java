/*
 * Constants shared with DvrManager: the intent action used to bind the DVR service, the integer
 * result codes its methods return, and the binding states it keeps in its static state field.
 */
package com.iflytek.autofly.dvrservice.util;

public class DvrServiceCons {

	public static final String SERVICE_ACTION = "com.iflytek.autofly.dvrservice";

	/**
	 * ERROR_OK is 0 and every failure is negative, so callers can test a result against zero.
	 */
	public static final class ErrorCode {
		public static final int ERROR_OK = 0;
		public static final int ERROR_PARAM_OUTOFBOUND = -1001;
		public static final int ERROR_PARAM_NULL = -1002;
		public static final int ERROR_COMMON = -1003;
		public static final int ERROR_AIDL_BINDING = -1004;
		public static final int ERROR_AIDL_NOT_BOUND = -1005;
		public static final int ERROR_AIDL_NO_SERVICE = -1006;
		public static final int ERROR_REBUNDANCE_LISTENER = -1007;
		public static final int ERROR_DVR_UNKNOWN_CMD = -1008;
		public static final int ERROR_DVR_CMD_PENDING = -1009;
		public static final int ERROR_DVR_NOT_CONNECTED = -1010;
		public static final int ERROR_DVR_NO_RESPONSE = -1011;
		public static final int ERROR_INVALID_PARAM = -1012;

		public static final int ERROR_ADV_NO_FILE = -2001;
		public static final int ERROR_ADV_WRITE_FAILED = -2002;
	}

	/**
	 * Values 1 to 3 in binding order; DvrManager's state field starts at 1, NOT_BOUND, so its
	 * first check starts a bind.
	 */
	public static final class AidlStatus {
		public static final int SERVICE_AIDL_NOT_BOUND = 1;
		public static final int SERVICE_AIDL_BINDING = 2;
		public static final int SERVICE_AIDL_BOUND = 3;
	}
}
