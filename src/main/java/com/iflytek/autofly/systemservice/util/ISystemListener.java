package com.iflytek.autofly.systemservice.util;

/**
 * Callbacks relayed from the service arrive on the main thread. onServiceStatusChanged gets 1/2/3
 * from binding changes, possibly on a Timer thread, and 4 when the service reports ready.
 */
public interface ISystemListener {
    /*
     * 服务状态变化：onServiceStatusChanged
     * <p>
     * 底层服务绑定、销毁、开始工作等状态通知
     * @param 	status：		服务状态
     */
    public void onServiceStatusChanged(int status);
    /*
     * 错误返回：onError
     * <p>
     * 收到错误消息回调代码
     * @param 	error：		错误代码数值
     */
    void onError (int error);

    /*
     * 车辆属性变化回调：onCarConfigChanged
     * <p>
     * 车辆属性变化回调。其中参数type为车辆属性类型，value为车辆属性状态。
     * @param 	type：			车辆属性类型
     * @param 	value：			车辆属性状态
     */
    void onCarConfigChanged(String  type,  int value); 

    /*
     * 车辆系统常量信息变化回调：onVehicleStateChanged
     * <p>
     * 车辆系统常量信息变化回调。其中参数type为车辆系统常量类型，status为车辆系统常量状态。
     * @param type: 	变化的车辆常量属性类型
     * @param status: 	变化的车辆常量属性状态
     */
    void onVehicleStateChanged( String  type, int status);  

    /*
     * 进度信息回调：onProgress
     */

    void onProgress(int funModuleId, int progress);

    /*
     * 设备号（Uniquecode）生成成功回调：onUniqueCodeInited
     */

    void onUniqueCodeInited();
}
