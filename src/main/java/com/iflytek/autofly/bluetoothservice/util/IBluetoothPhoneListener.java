/*
 * Callbacks a Bluetooth phone client gets: link and service states, call state with the phone
 * number, whether audio is on the car, and contacts and call logs with their counts.
 */
package com.iflytek.autofly.bluetoothservice.util;

import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;

/**
 * Four of the names are overloaded: onPhoneContact and onPhoneCallLog each take either a boolean
 * flag or an int index, and onCallLogNumber and onContactsNumber take either one size or a total,
 * an index tag and a pbType. Implementers must provide every overload.
 */
public interface IBluetoothPhoneListener {
	/** 蓝牙服务的连接状态回调，可接口获得初始化结果的结果 **/
	public void onConnectStatus(int state);

	/** 回调蓝牙返回的通讯录 **/
	public void onPhoneContact(final FlyBluetoothContact contact, boolean isfirstpBook);

	/** 回调蓝牙返回的通话记录 **/
	public void onPhoneCallLog(final FlyBluetoothCallLog callogObj, boolean isfirstpBook);

	/** 回调：车机当前是否通过蓝牙"通话" **/
	public void onCallTransferToPhone(boolean flag);

	/** 接口(IFlyBluetoothAIDL)对应同一的状态码 **/
	public void onServiceStatusChanged(int status);

	/**
	 * @brief 通话状态改变
	 */
	public void onCallStatusChanged(int state, String phoneNum);

	/**
	 * @brief 获取通话记录总条数，和回调的通话记录总条数一致，之后才能回调通话记录数据
	 */
	public void onCallLogNumber(int size);

	/**
	 * @brief 获取通讯录总条数，和回调的通讯录总条数一致，之后才能回调通讯录数据(不包含sim卡)
	 */
	public void onContactsNumber(int size);

	/**
	 * @brief 回调单条通话记录，以及相应的index
	 */
	public void onPhoneCallLog(final FlyBluetoothCallLog callogObj, int index);

	/**
	 * @brief 回调单条通讯录，以及相应的index
	 */
	public void onPhoneContact(final FlyBluetoothContact contact, int index);

	/**
	 * @brief 回调总的callLog个数，当前Size，以及正在回调的正在的callLog
	 */
	public void onCallLogNumber(int totalSize, int indexTag, int pbType);

	/**
	 * @brief 回调总的contacts个数，当前Size，以及正在回调的正在的callLog
	 */
	public void onContactsNumber(int totalSize, int indexTag, int pbType);
}
