package com.iflytek.autofly.weather;

import com.iflytek.autofly.weather.IRefreshCallback;
import com.iflytek.autofly.weather.IRequestCallback;

interface IWeatherInterface {
    void registerCallback(IRefreshCallback callback);
    void unregisterCallback(IRefreshCallback callback);
    void requestList(IRequestCallback callback);
    void requestListForCity(String cityName, IRequestCallback callback);
    void requestCityList(IRequestCallback callback);
}
