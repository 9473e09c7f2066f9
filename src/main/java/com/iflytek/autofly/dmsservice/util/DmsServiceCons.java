/*
 * Constants shared by the DMS client: the bind intent action, the system property that names the
 * service package, error codes and connection states.
 */
package com.iflytek.autofly.dmsservice.util;

public class DmsServiceCons
{

	public static final String SERVICE_ACTION = "com.iflytek.autofly.dmsservice";

	public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.dms";

	public static final class ErrorCode
	{

		public static final int ERROR_OK = 0;

		/**
		 * Each error code is ERROR_BASE minus an offset from 1 to 10, so errors run from -1001 to
		 * -1010 and never collide with ERROR_OK (0).
		 */
		public static final int ERROR_BASE = -1000;
		public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
		public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;
		public static final int ERROR_COMMON = ERROR_BASE - 3;
		public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;
		public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;
		public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE
				- 6;
		public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE
				- 7;
		public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE
				- 8;
		public static final int ERROR_NOT_SUPPORT = ERROR_BASE - 9;
		public static final int ERROR_AIDL_UNBINDING = ERROR_BASE
				- 10;

	}

	// aidl 服务连接状态
	public static final class AidlStatus
	{

		/**
		 * DmsManager keeps one of these values in mState and passes each change to
		 * onServiceStatusChanged.
		 */
		public static final int SERVICE_AIDL_NOT_BOUND = 1;
		public static final int SERVICE_AIDL_BINDING = 2;
		public static final int SERVICE_AIDL_BOUND = 3;
		// 服务已做好准备
		public static final int SERVICE_READY = 4;

	}

}
