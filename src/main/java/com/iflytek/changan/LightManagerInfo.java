package com.iflytek.changan;

public interface LightManagerInfo {

    /**
     * Negative values are reasons the show cannot start or was stopped. 0 and 1 are the closed and
     * open states.
     */
    interface OpenCondition{
        int CAR_RUNNING = -1; // 车速高于规定值
        int IGNITION = -2; // 电源模式不满足条件
        int DRIVE_ENGINE_STOP = -3; // 发动机
        int GEAR_PARK = -4; // 档位非P档
        int GEAR_NEUTRAL = -5;
        int CAR_BCM_SOC_DATA_60 = -6; // 车机电量小于60
        int FUNCTION_RELEASE = -12;//功能接口内部释放
        int NULL_MUSIC = -10; // 空音频
        int CLOSE = 0; // 关闭
        int OPEN = 1; // 开启
    }
}
