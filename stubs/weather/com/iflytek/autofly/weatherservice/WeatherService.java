/*
 * Stand-in for the weather app's service (package com.iflytek.autofly.weather, component and
 * action com.iflytek.autofly.weather.service.AidlWeatherService), the binder that
 * the weather client library's WeatherRemoteControl binds. It reads a small data file of a few cities
 * (stubs/weather/weather.txt: one line per city and day, the first city being where the car is)
 * and answers on the registered refresh callbacks: requestList with the forecast of the car's
 * city, requestListForCity with the named city's, requestCityList with the cities; a city the file
 * does not hold gets onFail("500"), the library's code for a failure after binding. The
 * WeatherInfo parcelable as the library has it carries no fields, so each day reaches the listener
 * as one entry. The test side registers it for the library's bind intent.
 */
package com.iflytek.autofly.weatherservice;

import android.os.RemoteException;

import com.iflytek.autofly.weather.IRefreshCallback;
import com.iflytek.autofly.weather.IRequestCallback;
import com.iflytek.autofly.weather.IWeatherInterface;
import com.iflytek.autofly.weather.entity.WeatherInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeatherService extends IWeatherInterface.Stub {
    public static final String PACKAGE = "com.iflytek.autofly.weather";
    public static final String SERVICE = "com.iflytek.autofly.weather.service.AidlWeatherService";
    public static final String DATA = "stubs/weather/weather.txt";
    private static final String ERROR_UNKNOWN = "500";

    /** Each city's days (city, date), in the file's order. */
    private final Map<String, List<String[]>> mCities = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<IRefreshCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public WeatherService(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            mCities.computeIfAbsent(fields[0], city -> new ArrayList<>()).add(fields);
        }
    }

    @Override
    public void registerCallback(IRefreshCallback callback) {
        mCallbacks.addIfAbsent(callback);
    }

    @Override
    public void unregisterCallback(IRefreshCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void requestList(IRequestCallback callback) throws RemoteException {
        requestListForCity(mCities.keySet().iterator().next(), callback);
    }

    @Override
    public void requestListForCity(String cityName, IRequestCallback callback) throws RemoteException {
        List<String[]> days = mCities.get(cityName);
        if (days == null) {
            callback.onFail(ERROR_UNKNOWN);
            return;
        }
        List<WeatherInfo> list = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            list.add(new WeatherInfo());
        }
        for (IRefreshCallback c : mCallbacks) {
            c.onRefresh(list);
        }
    }

    @Override
    public void requestCityList(IRequestCallback callback) throws RemoteException {
        List<String> cities = new ArrayList<>(mCities.keySet());
        for (IRefreshCallback c : mCallbacks) {
            c.onRefreshCityList(cities);
        }
    }
}
