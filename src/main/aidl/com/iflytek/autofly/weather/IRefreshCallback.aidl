package com.iflytek.autofly.weather;

import com.iflytek.autofly.weather.entity.WeatherInfo;

interface IRefreshCallback {
    void onRefresh(in List<WeatherInfo> list);
    void onRefreshCityList(in List<String> data);
}
