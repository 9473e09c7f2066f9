package com.iflytek.autofly.bluetoothservice.util;

import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;

import java.util.List;

/***
 * 接口返回的监听AIDL
 */
public interface IBluetoothSettingListener {
	/** 蓝牙服务的连接状态回调，可接口获得初始化结果的结果 **/
	public void onServiceReady();

	/** 接口(IFlyBluetoothAIDL)对应同一的状态码 **/
	public void onServiceStatusChanged(int status);

	/** 开始搜索附近的蓝牙 **/
	public void onScanStart();

	/** 搜索结束 **/
	public void onScanEnd();

	/**
	 * @brief 已配对或配对中返回的搜索到设备
	 * @param device:设备的对象
	 */
	public void onDeviceFound(final RRBluetoothDevice device);

	/**
	 * @brief A2DP的连接状态回调，可接口获得初始化结果的结果
	 */
	public void onA2DPConnectStatus(int state);

	/**
	 * @brief HFP profile的状态
	 * @param status HFP连接状态
	 */
	public void onHfpStatusChange(final int status, final RRBluetoothDevice device);

	/**
	 * @brief A2DP profile的状态
	 * @param status A2DP连接状态
	 */
	public void onA2DPStatusChange(final int status, final RRBluetoothDevice device);

	/**
	 * @brief 当前已连接的设备回调
	 * @param num 已配对设备数量
	 */
	public void onPairNum(final int num, final RRBluetoothDevice device);

	/**
	 * @brief 配对状态回调,请参考android.bluetooth.BluetoothDevice NONE
	 *        ==10;BONDING == 11;BONDED == 12,返回的结果是和扫描到的设备描述匹配
	 * @param status 配对的进度
	 */
	public void onPairStateChangeWithDevice(final int status, final RRBluetoothDevice device);

	/**
	 * @brief 当前的蓝牙状态
	 */
	public void onDevStateChange(final boolean status);

	/**
	 * @brief 蓝牙名称
	 * @param devName
	 */
	public void onDevNameChange(final String devName);

	/**
	 * @brief 蓝牙配对是回调的
	 * @param content
	 */
	public void onPairingRequest(final String content, final String type, final String diviceinfo);

	/**
	 * @brief 返回蓝牙的配对状态，注意接口的返回值
	 * @param content BOND_NONE同
	 *                  BluetoothDevice.BOND_NONE;BOND_BONDING==BluetoothDevice.BOND_BONDING;
	 *                  BOND_BONDED==BluetoothDevice.BOND_BONDED
	 */

	public void onPairStateChange(final int content);

	/***
	 * @brief 蓝牙pbap下载状态回调
	 */
	public void onPbapStatusChange(final int connectStatus, final RRBluetoothDevice bluetoothdevice);

	/**
	 * @brief 设备连接状态回调
	 * @param bluetoothdevice 连接状态变化的设备
	 */
	public void onConnectStatus(final RRBluetoothDevice bluetoothdevice);

	/**
	 * @brief 蓝牙扫描到设备或已配对设备信息的回调
	 * @param content 设备列表
	 */
	public void onDeviceListChanged(final List<RRBluetoothDevice> content);

}
