/*
 * Singleton that keeps the current city, province and nearby city list from the platform
 * LocationManager and tells registered listeners when they change. init restores a saved city from
 * preferences, registers city and city-list callbacks and reads the location once. The city
 * callback stores the new city and reruns initLocation, which queries the platform only while the
 * city list is still empty. Listeners added with addUpdateListener are called on the main thread
 * through sHandler; unInit removes both callbacks and drops the listener list.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.model.external.RadioConstants;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.locationmanager.LocationManager;
import com.iflytek.locationmanager.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位工具类，通过LocationManager获取当前城市、省份及城市列表，并监听其变化
 */
public class LocationUtil {

    private static final String TAG = "LocationUtil";
    private static final int BUILD_CATA_MSG = 0;
    private static final int UPDATE_MEG = 1000;
    private static final int CITY_RADIUS = 100;

    private LocationManager mPlatformLocationManager;
    private static LocationUtil sInstance;
    private Context mContext = null;
    /**
     * Default city and province stay in use until init restores a saved city or the platform
     * reports one.
     */
    private String mCurCity = "武汉";
    /**
     * Replaced as a whole by setCityList; while it is empty, initLocation keeps querying the
     * platform.
     */
    private List<String> mCurCities = new ArrayList<String>();

    private String mCurProvince = "湖北";

    // 更新地点消息通知回调列表
    private static List<IUpdateListener> sUpdateListenerList = new ArrayList<IUpdateListener>();

    // 地点更新通知回调
    public interface IUpdateListener {
        void onUpdate();
    }


    /**
     * Creating the instance does not call init; until init runs, the getters return the defaults.
     */
    public static synchronized LocationUtil getInstance() {
        if (null == sInstance) {
            synchronized (LocationUtil.class) {
                if (null == sInstance) {
                    sInstance = new LocationUtil();
                }
            }
        }
        return sInstance;
    }

    private LocationUtil() {

    }

    /**
     * Bound to the main looper, so onUpdate runs on the UI thread whichever thread sent the
     * message.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MEG: {
                    // The null check covers messages that arrive after unInit has set the list to
                    // null.
                    if (sUpdateListenerList != null) {
                        Log.i(TAG, "update location");
                        // The size is read once, so a listener added during this loop is not
                        // called in this round.
                        int size = sUpdateListenerList.size();
                        for (int i = 0; i < size; i++) {
                            sUpdateListenerList.get(i).onUpdate();
                        }
                    }
                }
                // UPDATE_MEG falls through to this break with no further effect.
                default:
                    break;
            }
        }
    };

    public void init() {
        Log.d(TAG, "---> Location init");
        mContext = MainApplication.getAppContext();
        // The city saved by an earlier setCity; an empty value means nothing was stored and the
        // default stays.
        String sp = SharedPreferencesUtil.getString("CITY", "");
        if (!TextUtils.isEmpty(sp))
            mCurCity = sp;
        mPlatformLocationManager = LocationManager.getInstance(mContext);
        // 添加定位改变监听
        mPlatformLocationManager.setCityChangeListener(poiData -> {
            Log.w(TAG, "city change");
            // Null callback data leaves city, province and list unchanged.
            if (poiData == null) {
                return;
            }
            // setCity ignores an empty name, but initLocation below still runs.
            setCity(poiData.getCity());
            Log.w(TAG, "city changed = " + poiData.getCity());
            if (!TextUtils.isEmpty(poiData.getCity())) {
                // This class only ever writes "true" to this flag, and only when a non-empty city
                // arrived.
                SharedPreferencesUtil.putString("LOCATION", "true");
            }
            // false lets listeners be notified if a city list is found, but only while mCurCities
            // is still empty.
            initLocation(false);

        });

        mPlatformLocationManager.setCityListChangeListener(citys -> {
            Log.w(TAG, "city skin_iflytek_mediagroup_list change");
            List<String> cityList = new ArrayList<>();
            // A null or empty list leaves the previous city list in place.
            if (citys == null || citys.size() <= 0) {
                return;
            }
            //返回城市列表为 城市:区号
            for (int i = 0; i < citys.size(); i++) {
                String city = citys.get(i);
                if (!TextUtils.isEmpty(city)) {
                    // Entries have the form "city:code", so "X:12" becomes "X"; an entry with no
                    // colon is kept whole, and duplicates after stripping are dropped.
                    city = city.split(":")[0];
                    if (!cityList.contains(city)) {
                        cityList.add(city);
                    }
                }
            }
            if (cityList.size() > 0) {
                setCityList(cityList);
            }
        });
        // true means this first query does not notify listeners.
        initLocation(true);
    }

    public void unInit() {
        if (mPlatformLocationManager != null) {
            mPlatformLocationManager.removeCityChangeListener();
            mPlatformLocationManager.removeCityListChangeListener();
        }
        sUpdateListenerList.clear();
        sUpdateListenerList = null;
    }

    private void initLocation(boolean isInit) {
        // Once a city list is stored, later city changes no longer re-query the platform here.
        if (mCurCities.size() == 0) {
            Log.w(TAG, "init location = " + isInit);
            try {
                // 根据定位接口返回的城市信息
                String city = mPlatformLocationManager.getCity();
                // 添加省份的解析
                final PoiData poi = mPlatformLocationManager.getLocation();
                if (poi != null && !TextUtils.isEmpty(poi.getAddress())) {
                    // For an address "湖北省武汉市", pos is 2 and the substring is "湖北省"; pos > 0 skips
                    // addresses with no 省 or with 省 as the first character.
                    int pos = poi.getAddress().indexOf("省");
                    if (pos > 0) {
                        setProvince(poi.getAddress().substring(0, pos + 1));
                    }
                }
                if (!TextUtils.isEmpty(city)) {
                    setCity(city);
                }
                // 根据城市列表接口返回的数据
                // cityArray: 列表为 城市:区号
                ArrayList<String> cityArray = mPlatformLocationManager.getCitys(CITY_RADIUS);
                Log.i(TAG, "city :" + city + "   city skin_iflytek_mediagroup_list : " + cityArray);

                if (cityArray != null && cityArray.size() > 0) {
                    // 初始化时不通知监听者
                    if (!isInit) {
                        // The message is posted before setCityList; when this runs on the main
                        // thread, listeners still see the new list because the handler runs only
                        // after this method returns.
                        sHandler.sendEmptyMessage(UPDATE_MEG);
                    }
                    List<String> cityList = new ArrayList<>();
                    //返回城市列表为 城市:区号
                    for (int i = 0; i < cityArray.size(); i++) {
                        String cityItem = cityArray.get(i);
                        if (!TextUtils.isEmpty(cityItem)) {
                            cityItem = cityItem.split(":")[0];
                            if (!cityList.contains(cityItem)) {
                                cityList.add(cityItem);
                            }
                        }
                    }
                    if (cityList.size() > 0) {
                        Log.i(TAG, "return city skin_iflytek_mediagroup_list : " + cityList.toString());
                        setCityList(cityList);
                        sHandler.sendEmptyMessage(BUILD_CATA_MSG);
                    }
                }
            } catch (Exception e) {
                // Any failure in the platform calls is logged, and the values already set stay as
                // they are.
                Log.e(TAG, " exception = " + e.getMessage());
            }
        }
    }

    public void setProvince(final String province) {
        if (!TextUtils.isEmpty(province)) {
            // The loop does not stop at the first match, so the last PROVINCE_CLASS entry
            // contained in the string wins; no match keeps the old province.
            for (int i = 0; i < RadioConstants.PROVINCE_CLASS.length; i++) {
                if (province.contains(RadioConstants.PROVINCE_CLASS[i])) {
                    mCurProvince = RadioConstants.PROVINCE_CLASS[i];
                }
            }
        } else {
            Log.e(TAG, "set province param null");
        }
        Log.w(TAG, "set cur province = " + mCurProvince);
    }

    public String getProvince() {
        return mCurProvince;
    }

    public void addUpdateListener(IUpdateListener updateListener) {
        // Duplicates are not checked, so the same listener added twice is called twice per update.
        sUpdateListenerList.add(updateListener);
    }

    public void setCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            Log.v(TAG, "---> city:" + city);
            mCurCity = city;
            //将当前定位保存至本地，如果后续定位失败，可以直接获取
            SharedPreferencesUtil.putString("CITY", mCurCity);
        } else {
            Log.w(TAG, "set city error for null");
        }
    }

    public void setCityList(List<String> cityList) {
        // Stores the caller's list object itself; getCityList returns that same object.
        mCurCities = cityList;
    }

    public String getCity() {
        return mCurCity;
    }

    public List<String> getCityList() {
        Log.v(TAG, "---> getCityList [0]: " + (mCurCities.size() > 0 ?  mCurCities.get(0) : null));
        return mCurCities;
    }

    public PoiData getPoi() {
        PoiData data = LocationManager.getInstance(MainApplication.getAppContext()).getLocation();
        //重庆的经纬度，作为定位失败时的补救
        if(data.getCity()==null||data.getCity().equals("")){
            data.setCity("重庆市");
            data.setLat(29.35);
            data.setLng(106.33);
        }
        return data;
    }
}
