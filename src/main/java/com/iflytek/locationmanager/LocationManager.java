/*
 * Reads the current location and city lists from a content provider and passes change
 * notifications on to registered listeners. A lazily created singleton keeps the ContentResolver.
 * Queries go to the base URI for position data and to its cityList path for lists. Each setter
 * stores its listener and registers a dedicated observer; the shared inner observer class
 * re-queries whichever URI changed and passes the result on. The remove methods unregister that
 * observer and clear the listener.
 */
package com.iflytek.locationmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {
    private static final String TAG = "LocationManager";
    private final String URI = "content://com.iflytek.contentProvider.LocationProvider";
    private final String URI_CITYLIST = "content://com.iflytek.contentProvider.LocationProvider/cityList";
    private ContentResolver contentResolver;
    /**
     * Columns asked for in the current-location query; getLocation also looks up others and skips
     * any that are absent.
     */
    private String[] projection = {"id", "lat", "lng", "city", "address"};
    private CityChangeListener listener;
    private CityListChanged cityListChanged;
    /**
     * Two separate observer instances let each URI be unregistered on its own. With a null
     * Handler, onChange runs on the thread that delivers the notification.
     */
    private ContentObserver observerCity = new Listener(null);
    private ContentObserver observerCityList = new Listener(null);
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile LocationManager instance;

    private LocationManager(Context context) {
        contentResolver = context.getContentResolver();
    }


    /**
     * Only the first call's Context is used; contexts passed in later calls are ignored once the
     * instance exists.
     */
    public static LocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 返回城市列表
     */
    private ArrayList<String> getCitys() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = queryCityList(null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex("name")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 查询当前位置信息
     */
    private Cursor query() {
        return contentResolver.query(Uri.parse(URI), projection, null, null, null);
    }


    /**
     * 获取当前城市
     */
    public String getCity() {
        String city = null;
        Cursor cursor = query();
        if (cursor != null) {
            if (cursor.moveToNext()) {
                city = cursor.getString(cursor.getColumnIndex("city"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return city;
    }

    /**
     * 通过城市属性获取城市列表
     *
     * @param type
     */
    public ArrayList<String> getCitys(int type) {
        ArrayList list = new ArrayList<String>();
        Cursor cursor = queryCityList(new String[]{type + ""});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getString(cursor.getColumnIndex("name")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 获得当前位置信息
     */
    public PoiData getLocation() {
        PoiData data = new PoiData();
        Cursor cursor = query();
        if (cursor != null) {
            if (cursor.moveToNext()) {
                cursor.getCount();
                try {
                    if (cursor.getCount() > 0) {
                        int indexLat = cursor.getColumnIndex("lat");
                        int indexLng = cursor.getColumnIndex("lng");
                        int indexCity = cursor.getColumnIndex("city");
                        int indexAdddress = cursor.getColumnIndex("address");
                        int indexDescription = cursor.getColumnIndex("description");
                        int indexDistrict = cursor.getColumnIndex("district");
                        int indexStreet = cursor.getColumnIndex("street");
                        int indexPoiName = cursor.getColumnIndex("poiName");


                        // getColumnIndex gives -1 for a column the cursor lacks; that field is
                        // then left unset.
                        if (indexLat != -1) {
                            data.setLat(cursor.getFloat(indexLat));
                        }
                        if (indexLng != -1) {
                            data.setLng(cursor.getFloat(indexLng));
                        }
                        if (indexCity != -1) {
                            data.setCity(cursor.getString(indexCity));
                        }
                        if (indexAdddress != -1) {
                            data.setAddress(cursor.getString(indexAdddress));
                        }
                        if (indexDescription != -1) {
                            data.setDescription(cursor.getString(indexDescription));
                        }
                        if (indexDistrict != -1) {
                            data.setDistrict(cursor.getString(indexDistrict));
                        }
                        if (indexStreet != -1) {
                            data.setStreet(cursor.getString(indexStreet));
                        }
                        if (indexPoiName != -1) {
                            data.setPoiName(cursor.getString(indexPoiName));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cursor 解析错误");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                // The cursor is closed here as well when there is no row, since the finally block
                // above runs only on the row path.
                cursor.close();
            }
        }

        Log.d(TAG, data.toString());
        return data;
    }

    /**
     * projects is passed through as the column projection; null selects all columns.
     */
    public Cursor queryCityList(String[] projects) {
        return contentResolver.query(Uri.parse(URI_CITYLIST), projects, null, null, null);
    }

    /**
     * One class serves both observers. It picks the action by comparing the notified URI exactly
     * with each constant, and reads the provider again synchronously on the notifying thread.
     */
    class Listener extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public Listener(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            //城市属性变动
            if (LocationManager.this.listener != null && uri.equals(Uri.parse(URI))) {
                Log.d(TAG, "城市变动");
                PoiData data = getLocation();
                LocationManager.this.listener.onChange(data);
            }
            //城市列表属性变动
            if (LocationManager.this.cityListChanged != null && uri.equals(Uri.parse(URI_CITYLIST))) {
                Log.d(TAG, "城市列表变动");
                ArrayList<String> list = getCitys();
                LocationManager.this.cityListChanged.cityListChanged(list);
            }
            super.onChange(selfChange, uri);
        }
    }


    /**
     * 城市改变后会触发
     */
    public void setCityChangeListener(CityChangeListener listener) {
        this.listener = listener;
        contentResolver.registerContentObserver(Uri.parse(URI), false, observerCity);
    }


    public void setCityListChangeListener(CityListChanged listener) {
        this.cityListChanged = listener;
        contentResolver.registerContentObserver(Uri.parse(URI_CITYLIST), false, observerCityList);
    }

    /**
     * The observer is unregistered before the listener is cleared. Even so, a notification already
     * in flight finds null and is ignored.
     */
    public void removeCityChangeListener() {
        contentResolver.unregisterContentObserver(observerCity);
        listener = null;
    }


    public void removeCityListChangeListener() {
        contentResolver.unregisterContentObserver(observerCityList);
        cityListChanged = null;
    }


    public interface CityChangeListener {
        void onChange(PoiData poiData);
    }

    public interface CityListChanged {
        void cityListChanged(List<String> list);
    }
}
