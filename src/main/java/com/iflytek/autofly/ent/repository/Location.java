/*
 * Keeps a process-wide list of nearby city names taken from the location service, and passes the
 * current city straight through from it. The lazily created singleton fetches the list within
 * LOCATION_RADIUS once when it is constructed. It then registers a listener, so later changes
 * reported by LocationManager replace the list through changeCityList. That method strips each
 * entry to the part before its first colon and drops duplicates.
 */
package com.iflytek.autofly.ent.repository;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.locationmanager.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Location {
    private final String TAG = "Location";
    private static final int LOCATION_RADIUS = 80;

    /**
     * Holder class: INSTANCE is created, and init runs, on the first getInstance call, and class
     * initialization makes this thread-safe.
     */
    private static class SingletonInstance {
        private static final Location INSTANCE = new Location();
    }

    /**
     * The listener swaps in a new copy-on-write list, so callers of getCityList iterate a complete
     * list, without a ConcurrentModificationException.
     */
    private volatile List<String> cityList = new CopyOnWriteArrayList<>();

    private Location() {
        init();
    }

    /**
     * Builds the deduplicated list in first-seen order; for example, ["A:1", "A:2", "", "B"]
     * becomes ["A", "B"]. A null or empty input, or one that yields no names, leaves the previous
     * list in place instead of clearing it.
     */
    private void changeCityList(List<String> list) {
        //去重
        List<String> newList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String city = list.get(i);
                if (!TextUtils.isEmpty(city)) {
                    String s[] = city.split(":");
                    if (!newList.contains(s[0])) {
                        newList.add(s[0]);
                    }
                }
            }
            Log.d(TAG, "cityListChanged cityList=" + newList.size());
            if (newList.size() > 0) {
                cityList = new CopyOnWriteArrayList<>(newList);
                Log.i(TAG, "处理后的....城市列表: " + cityList.toString());
            }
        }
    }

    public static Location getInstance() {
        return Location.SingletonInstance.INSTANCE;
    }

    /**
     * Asks LocationManager on every call; the result is not cached here.
     */
    public String getCity() {
        return LocationManager.getInstance(ENT.I.getContext()).getCity();
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void init() {
        Log.d(TAG, "---> Location init");
        String city = LocationManager.getInstance(ENT.I.getContext()).getCity();
        List<String> cityList = LocationManager.getInstance(ENT.I.getContext()).getCitys(LOCATION_RADIUS);
        Log.i(TAG, "城市:" + city + "，城市列表: " + LOCATION_RADIUS + cityList.toString());
        changeCityList(cityList);
        LocationManager.getInstance(ENT.I.getContext()).setCityListChangeListener(list -> changeCityList(list));
    }
}
