/*
 * Defines the integer and string constants for the Bluetooth service client, grouped into nested
 * classes by what they describe: connection, A2DP, music and call states; phonebook download
 * types, results, property bits and storage places; call-accept flags; client kinds; binding
 * states; error codes; and broadcast and service identifiers. None of the classes has behavior, so
 * they only work together through their values. Callers compare callback ints against these groups
 * and must use the group that matches the callback, because the same small numbers recur across
 * groups with different meanings.
 */
package com.iflytek.autofly.bluetoothservice.util;

/**
 * 蓝牙通讯协议常量定义
 */
public final class BluetoothServiceCons {

	/**
	 * 连接状态
	 */
	public static final class ConnectionStatus {
		/**
		 * Values 0 to 4 describe the link itself, while 5 to 7 describe a link that is up but
		 * whose call-log sync did not finish, so a check for "connected" should treat 1 and 5 to 7
		 * alike.
		 */
		public static final int CONNECTION_DISCONNECT = 0; /* 蓝牙未连接 */
		public static final int CONNECTION_CONNECTED = 1; /* 蓝牙已连接*/
		public static final int CONNECTION_CONNECTING = 2; /* 连接中*/
		public static final int CONNECTION_CONNECT_FAILED = 3; /*连接失败*/
		public static final int CONNECTION_UNPAIRED = 4; /* 未配对，需先与手机配对*/
		public static final int CONNECTION_CONNECTED_SYNC_FAILED = 5; /* 同步通话记录失败*/
		public static final int CONNECTION_CONNECTED_SYNC_TIMEOUT = 6; /* 同步通话记录超时*/
		public static final int CONNECTION_CONNECTED_SYNC_REJECTED = 7; /* 手机端拒绝提供通话记录*/
	}

	/**
	 * Only two values here, and 1 means connected as in ConnectionStatus, so the two groups agree
	 * on 0 and 1.
	 */
	public static final class A2dpConnectionStatus {
		public static final int A2DP_DISCONNECTD = 0; /* 蓝牙未连接 */
		public static final int A2DP_CONNECTED = 1; /* 蓝牙已连接*/
	}

	/**
	 * 音乐播放状态
	 */
	public static final class MusicStatus {
		/**
		 * Here 0 means playing and 1 means stopped, which is the reverse of the 0/1 sense in the
		 * connection groups.
		 */
		public static final int MUSIC_PLAYING = 0x00;
		public static final int MUSIC_STOPPED = 0x01;
	}
	     
	/**
	 * 电话状态
	 */
	public static final class CallStatus {
		/**
		 * The seven values run 0 to 6 in sequence, with 0 meaning no call at all.
		 */
		public static final int CALL_NOTHING = 0x00;
		public static final int CALL_INCOMING = 0x01;
		public static final int CALL_OUTING = 0x02;
		public static final int CALL_REMOTE_RING = 0x03;
		public static final int CALL_ACTIVE = 0x04;
		public static final int CALL_DISCONNECT = 0x05;
		public static final int CALL_WAITING = 0x06;
	}

	/**
	 * 下载列表类型
	 */
	public static final class PhoneBookType {
		/**
		 * Type 0 is the contact list and 1 to 4 are call-log kinds, with 4 asking for every
		 * call-log kind in one download.
		 */
		public static final int DOWNLOAD_PHONEBOOK = 0x00;/*下载通讯录*/
		public static final int DOWNLOAD_RECVCALL = 0x01;/*下载通讯录：呼入*/
		public static final int DOWNLOAD_DIALCALL = 0x02;/*下载通讯录：呼出*/
		public static final int DOWNLOAD_MISSCALL = 0x03;/*下载通讯录：未接来电*/
		public static final int DOWNLOAD_ALLCALL = 0x04;/*下载全部的通话记录*/
	}
	
	/**
	 * 通话记录下载结果
	 */
	public static final class PhoneBookReason {
		/**
		 * Only -1 is negative; it stands for any other result code, which its comment points to
		 * android.bluetooth.pbap.BluetoothPbapClient for, while 1 to 4 are this code's own
		 * outcomes.
		 */
		public static final int REASON_DOWNLOAD_OTHERWISE = -1;/*请参考android.bluetooth.pbap.BluetoothPbapClient 类别*/
		public static final int REASON_DOWNLOAD_FULL_CONTENT_COMPLETED = 1; /*下载完成结果*/
		public static final int REASON_DOWNLOAD_FAILED = 2; /*下载失败*/
		public static final int REASON_DOWNLOAD_TIMEOUT = 3; /*下载超时*/
		public static final int REASON_DOWNLOAD_USER_REJECT = 4; /*用户拒绝下载*/
	}

	/**
	 * Each mask is a distinct single bit from bit 0 to bit 28, so fields are combined with bitwise
	 * OR; for example VERSION | FN | TEL is 1 + 2 + 128 = 131, and the highest bit used keeps
	 * every combination a positive int.
	 */
	public static final class PhoneBookProperty{
		public static final int PBAP_PROPERTY_MASK_VERSION = (1 << 0);
		public static final int PBAP_PROPERTY_MASK_FN = (1 << 1);
		public static final int PBAP_PROPERTY_MASK_N = (1 << 2);
		public static final int PBAP_PROPERTY_MASK_PHOTO = (1 << 3);
		public static final int PBAP_PROPERTY_MASK_BDAY = (1 << 4);
		public static final int PBAP_PROPERTY_MASK_ADR = (1 << 5);
		public static final int PBAP_PROPERTY_MASK_LABEL = (1 << 6);
		public static final int PBAP_PROPERTY_MASK_TEL = (1 << 7);
		public static final int PBAP_PROPERTY_MASK_EMAIL = (1 << 8);
		public static final int PBAP_PROPERTY_MASK_MAILER = (1 << 9);
		public static final int PBAP_PROPERTY_MASK_TZ = (1 << 10);
		public static final int PBAP_PROPERTY_MASK_GEO = (1 << 11);
		public static final int PBAP_PROPERTY_MASK_TITLE = (1 << 12);
		public static final int PBAP_PROPERTY_MASK_ROLE = (1 << 13);
		public static final int PBAP_PROPERTY_MASK_LOGO = (1 << 14);
		public static final int PBAP_PROPERTY_MASK_AGENT = (1 << 15);
		public static final int PBAP_PROPERTY_MASK_ORG = (1 << 16);
		public static final int PBAP_PROPERTY_MASK_NOTE = (1 << 17);
		public static final int PBAP_PROPERTY_MASK_REV = (1 << 18);
		public static final int PBAP_PROPERTY_MASK_SOUND = (1 << 19);
		public static final int PBAP_PROPERTY_MASK_URL = (1 << 20);
		public static final int PBAP_PROPERTY_MASK_UID = (1 << 21);
		public static final int PBAP_PROPERTY_MASK_KEY = (1 << 22);
		public static final int PBAP_PROPERTY_MASK_NICKNAME = (1 << 23);
		public static final int PBAP_PROPERTY_MASK_CATEGORIES = (1 << 24);
		public static final int PBAP_PROPERTY_MASK_PROID = (1 << 25);
		public static final int PBAP_PROPERTY_MASK_CLASS = (1 << 26);
		public static final int PBAP_PROPERTY_MASK_SORT_STRING = (1 << 27);
		public static final int PBAP_PROPERTY_MASK_TIME_STAMP = (1 << 28);
	}
	/**
	 * Storage values start at 1, so 0 is not a valid storage place here.
	 */
	public static final class PhoneBookStorage{
		public static final int PBAP_STORAGE_SIM = 0x01;
		public static final int PBAP_STORAGE_PHONE_MEMORY = 0x02;
		public static final int PBAP_STORAGE_SPEEDDIAL = 0x03;
		public static final int PBAP_STORAGE_FAVORITE = 0x04;
		public static final int PBAP_STORAGE_MISSED_CALLS = 0x05;
		public static final int PBAP_STORAGE_RECEIVED_CALLS = 0x06;
		public static final int PBAP_STORAGE_DIALED_CALLS = 0x07;
		public static final int PBAP_STORAGE_CALL_LOGS = 0x08;
	}
	/**
	 * Three plain choices with 0 meaning no extra action when accepting a call.
	 */
	public static final class PhoneAcceptflag {
		public static final int CALL_ACCEPT_NONE = 0x00;
		public static final int CALL_ACCEPT_HOLD = 0x01;
		public static final int CALL_ACCEPT_TERMINATE = 0x02;
	}

	/**
	 * Values start at 1 and name the three kinds of client: settings, music and calls.
	 */
	public static final class ClientType {
		public static final int CLIENT_TYPE_SETTING = 0x01;
		public static final int CLIENT_TYPE_MUSIC = 0x02;
		public static final int CLIENT_TYPE_CALL = 0x03;
	}
	/**
	 * These four values run in order from not bound to ready; CarPropertyManager keeps its binding
	 * state as the plain ints 1 to 3 and reports 4 on ready, the same numbers as here.
	 */
	public static final class AidlStatus {
		public static final int SERVICE_AIDL_NOT_BOUND = 0x01;
		public static final int SERVICE_AIDL_BINDING = 0x02;
		public static final int SERVICE_AIDL_BOUND = 0x03;
		public static final int SERVICE_READY = 0x04;
	}
	/**
	 * Success is 0 and every error is counted down from -1000, so any code below 0 is a failure;
	 * for example ERROR_AIDL_NOT_BOUND is -1000 - 5 = -1005.
	 */
	public static final class ErrorCode {
		public static final int ERROR_OK = 0x00;
		public static final int ERROR_BASE = -1000;
		public static final int ERROR_PARAM_OUTOFBOUND = (ERROR_BASE - 1);
		public static final int ERROR_PARAM_NULL = (ERROR_BASE - 2);
		public static final int ERROR_COMMON = (ERROR_BASE - 3);
		public static final int ERROR_AIDL_BINDING = (ERROR_BASE - 4);
		public static final int ERROR_AIDL_NOT_BOUND = (ERROR_BASE - 5);
		public static final int ERROR_AIDL_NO_SERVICE = (ERROR_BASE - 6);
		public static final int ERROR_REBUNDANCE_LISTENER = (ERROR_BASE - 7);
		public static final int ERROR_INVALID_ARG_VALUE = (ERROR_BASE - 8);
		public static final int ERROR_NOT_SUPPORT = (ERROR_BASE - 9);
		public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;
		public static final int ERROR_VCARD_PROCESSING = ERROR_BASE - 11;
	}

    /**
     * IFLY_BLUETOOTH_CHANGED has the form of an intent action, while the other four are short
     * state strings.
     */
    public static final class StatusBroadcast {
		public static final String IFLY_BLUETOOTH_CHANGED = "com.iflytek.bluetooth.USER_ACTION";
		public static final String IFLY_BLUETOOTH_DISCONNECTED = "bt_disconnected";
		public static final String IFLY_BLUETOOTH_CONNECTING = "bt_connecting";
		public static final String IFLY_BLUETOOTH_CONNECTED = "bt_connected";
		public static final String IFLY_BLUETOOTH_CONNECT_FAILED = "bt_connect_failed";
    }

	/**
	 * PROPERTY_PRODUCT_SERVICE_PACKAGENAME is a system property key in the same
	 * ro.autofly.service.* form that CarPropertyManager reads with SystemProperties.get to choose
	 * the package it binds.
	 */
	public static final String SERVICE_ACTION = "com.iflytek.autofly.bluetoothservice";
	public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.bluetooth";
    
}
