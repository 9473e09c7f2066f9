package com.iflytek.weathercontrol;

import com.iflytek.autofly.weather.entity.WeatherInfo;

import java.util.List;

/**
 * <p>Title:天气远程接口回调类 </p>
 */
public interface IRemoteCallback {
    /**
     * 未绑定
     */
    int STATE_CODE_NOT_CONNECTED = 0x0;

    /**
     * 绑定中
     */
    int STATE_CODE_CONNECTING = 0x1;

    /**
     * 已绑定
     */
    int STATE_CODE_CONNECTED = 0x2;

    /**
     * 服务绑定状态的改变
     */
    void onServiceBindStateChanged(int stateCode);

    /**
     * 返回天气信息
     */
    void onWeatherList(List<WeatherInfo> list);

    /**
     * 返回天气的城市列表
     */
    void onCityList(List<String> cityList);

}
