package com.iflytek.weathercontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.autofly.weather.IRequestCallback;
import com.iflytek.autofly.weather.entity.WeatherInfo;
import com.iflytek.autofly.weatherservice.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherRemoteControlTest {

    /** The README's example against the weather-service stand-in: the car's city's list, a named city's, the cities, an unknown city. */
    @Test
    public void readmeExampleGetsTheWeather() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(WeatherService.SERVICE).setClassName(WeatherService.PACKAGE, WeatherService.SERVICE);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(WeatherService.PACKAGE, WeatherService.SERVICE), new WeatherService(new File(WeatherService.DATA)));
        List<String> heard = new ArrayList<>();
        // Only onFail is overridden; each failure is recorded with its code.
        IRequestCallback fail = new IRequestCallback.Stub() {
            public void onFail(String code) {
                heard.add("fail " + code);
            }
        };

        WeatherRemoteControl.init(context);
        WeatherRemoteControl.getInstance().registerRemoteCallback(new IRemoteCallback() {
            public void onServiceBindStateChanged(int stateCode) {
                heard.add("state " + stateCode);
            }

            public void onWeatherList(List<WeatherInfo> list) {
                heard.add("days " + list.size());
            }

            public void onCityList(List<String> cityList) {
                heard.add("cities " + cityList);
            }
        });
        // Lets the bind complete, so "state 2" is recorded before any request is made.
        shadowOf(Looper.getMainLooper()).idle();
        WeatherRemoteControl.getInstance().getWeatherInfoList(fail);
        WeatherRemoteControl.getInstance().getWeatherInfoListForCity("北京", fail);
        WeatherRemoteControl.getInstance().requestCityList(fail);
        WeatherRemoteControl.getInstance().getWeatherInfoListForCity("拉萨", fail);
        // No looper idle comes between the requests and this check, so each answer must arrive
        // within its own call. Traced, that gives three days for the car's city, two for 北京, the
        // three cities, then 500 for the unknown city.
        assertEquals("[state 2, days 3, days 2, cities [合肥, 北京, 上海], fail 500]", heard.toString());
    }
}
