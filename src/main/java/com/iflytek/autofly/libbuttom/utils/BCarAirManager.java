/*
 * Keeps a process-wide singleton that connects to the car service, caches a few HVAC values and
 * the ignition state, and forwards every change to registered listeners. Creating the instance
 * starts the connection, and once it is up, initService registers an HVAC callback and a sensor
 * listener. It then reads the current values and pushes them to listeners. Later HVAC events
 * update the cached fields and notify listeners through the notify methods. getAirProperty replays
 * the cached values on demand. The listener list is the only state shared between callers and
 * callback threads; all notifications iterate over a copy of it.
 */
package com.iflytek.autofly.libbuttom.utils;

import android.car.Car;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.car.hardware.hvac.CarHvacManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BCarAirManager {
  private static final String TAG = "CarAirManager";
  /**
   * Built eagerly when the class is first initialized, so the constructor and its car-service
   * connection run on first access to getInstance.
   */
  private static final BCarAirManager instance = new BCarAirManager();
  Context mContext;
  private Car mCar;
  CarHvacManager carHvacManager;
  CarSensorManager carSensorManager;

  /**
   * Cached values written by initAirProperty and by the HVAC callback, and replayed by
   * getAirProperty; each stays at 0 until the service has connected and been read.
   */
  int windowValue;
  int windDirection;// 风向
  int carLooper; // 循环状态
  float TemperMain; // 车内温度
  float TemperPassenger; // 车外温度
  /**
   * Synchronized so that registration and the copies taken by the notify methods do not interleave
   * with each other across threads.
   */
  List<onCarStatusChangeListener> netChangeListeners = Collections.synchronizedList(new ArrayList<>());

  private ServiceConnection mServiceConnection =
      new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
          Log.d(TAG, "onServiceConnected");
          // The managers can only be fetched once the connection exists, so all manager setup and
          // the first reads wait for this callback.
          initService();
        }

        public void onServiceDisconnected(ComponentName componentName) {
          Log.d(TAG, "onServiceDisconnected");
        }
      };

  // 空调属性变化回调
  CarHvacManager.CarHvacEventCallback mCarHvacEventCallback =
      new CarHvacManager.CarHvacEventCallback() {
        @Override public void onChangeEvent(CarPropertyValue carPropertyValue) {
          // Each branch handles one property ID, and only for the area IDs checked inside it;
          // events for other areas are logged or ignored without touching the cache.
          if (carPropertyValue.getPropertyId() == 356517140) {
            int value = (int) carPropertyValue.getValue();
            int areaId = carPropertyValue.getAreaId();
            Log.d(TAG, "CarHvacManager onChangeEvent: CarHvacManager.ID_HVAC_FAN_SPEED_ACK value = " + value);
            // Unlike the two zoned branches below, a negative value is not filtered here, so it is
            // cached and sent as it is.
            if (areaId == 15) {
              windowValue = value;
              notifyWindValue(value);
            }
          } else if (carPropertyValue.getPropertyId() == 358614275) {
            float value = (float) carPropertyValue.getValue();
            Log.d(TAG, "CarHvacManager onChangeEvent: CarHvacManager.ID_HVAC_IN_OUT_TEMP value = " + value);
            // Area 1 reaches listeners as isMain true and area 4 as isMain false; any other area
            // is only logged.
            if(carPropertyValue.getAreaId() == 1){
              Log.d(TAG, "CarHvacManager onChangeEvent: InOutCAR_INSIDE value = " + value);
              TemperMain = value;
              notifyTemperature(true, value);
            }else if(carPropertyValue.getAreaId() == 4){
              Log.d(TAG, "CarHvacManager onChangeEvent: InOutCAR_OUTSIDE value = " + value);
              TemperPassenger = value;
              notifyTemperature(false, value);
            }
          } else if (carPropertyValue.getPropertyId() == 356517128) {
            int value = (int) carPropertyValue.getValue();
            Log.d(TAG, "CarHvacManager onChangeEvent: CarHvacManager.ID_ZONED_AIR_RECIRCULATION_ON value = " + value);
            // Negative values are dropped without notifying, which matches the default-of-1
            // substitution in initAirProperty.
            if (carPropertyValue.getAreaId() == 15 && value >= 0) {
              carLooper = value;
              notifyCarLooper(value);
            }
          } else if (carPropertyValue.getPropertyId() == CarHvacManager.ID_ZONED_FAN_DIRECTION) {
            int value = (int) carPropertyValue.getValue();
            Log.d(TAG, "CarHvacManager onChangeEvent: CarHvacManager.ID_ZONED_FAN_DIRECTION value = " + value);
            if (carPropertyValue.getAreaId() == 15 && value >= 0) {
              windDirection = value;
              notifyWindOrien(value);
            }
          }
        }

        @Override public void onErrorEvent(int propertyId, int zone) {

        }
      };

  public static BCarAirManager getInstance() {
    return instance;
  }

  private BCarAirManager() {
    // Takes whatever AppUtil.application holds when the singleton is built, so that field must
    // already be set before the first getInstance call.
    mContext = AppUtil.application;
    Log.e("test_context", "BCarAirManager: " + mContext);
    createService();
  }

  private void createService() {
    mCar = Car.createCar(mContext, mServiceConnection);
    mCar.connect();
  }

  public void init(Context context) {

  }

  /**
   * Reads the current values once at connection time. If any read throws, the remaining reads are
   * skipped, and those fields keep their earlier values, 0 on first use.
   */
  private void initAirProperty() {
    try {
      TemperMain =
              carHvacManager.getFloatProperty(358614275, 1);
      TemperPassenger =
              carHvacManager.getFloatProperty(358614275, 4);
      windDirection = carHvacManager.getIntProperty(CarHvacManager.ID_ZONED_FAN_DIRECTION, 15);
      // A negative direction or circulation reading is replaced by 1, but a negative fan value is
      // stored unchanged.
      if (windDirection < 0) {
        windDirection = 1;// 默认值
      }
      carLooper = carHvacManager.getIntProperty(356517128, 15);
      if (carLooper < 0) {
        carLooper = 1;// 默认值
      }
      windowValue = carHvacManager.getIntProperty(356517140, 15);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initService() {
    try {
      // The null checks register the HVAC callback and the sensor listener only once, even if the
      // service connects again.
      if (carHvacManager == null) {
        carHvacManager = (CarHvacManager) mCar.getCarManager(Car.HVAC_SERVICE);
        carHvacManager.registerCallback(mCarHvacEventCallback);
      }
      if (carSensorManager == null) {
        carSensorManager = (CarSensorManager) mCar.getCarManager(Car.SENSOR_SERVICE);
        carSensorManager.registerListener(new CarSensorManager.OnSensorChangedListener() {
          @Override
          public void onSensorChanged(CarSensorEvent event) {
            if (event.sensorType == CarSensorManager.SENSOR_TYPE_IGNITION_STATE) { // 监听电源数据
              CarSensorEvent.IgnitionStateData carSensorEvent = event.getIgnitionStateData(null);
              int state = carSensorEvent.ignitionState;
              Log.d(TAG, "onSensorChanged state：" + state);
              notifyIgnitionState(state);
            }
          }
        }, CarSensorManager.SENSOR_TYPE_IGNITION_STATE, CarSensorManager.SENSOR_RATE_NORMAL);
      }
      // The order matters: values are read into the cache first, then replayed to listeners, then
      // the ignition state is queried and sent.
      initAirProperty();
      getAirProperty();
      getIgnitionState();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public interface onCarStatusChangeListener {
    void updateWindOrien(int value);

    void updateWind(int value);

    void updateIgnitionState(int state); // 电源变化

    void updateTemperature(boolean isMain, float temperature);//  温度变化

    void updateCarLooper(int round);
  }

  /**
   * 注册接收器
   */
  public void registerNetChangeListener(onCarStatusChangeListener listener) {
    Log.e(TAG, "registerNetChangeListener");
    // A listener that is already present is ignored, so it is never notified twice for the same
    // event.
    if (netChangeListeners == null || netChangeListeners.contains(listener)) {
      return;
    }
    synchronized (netChangeListeners) {
      netChangeListeners.add(listener);
    }
  }

  /**
   * 删除接收器
   */
  public void removeNetChangeListener(onCarStatusChangeListener listener) {
    Log.e(TAG, "removeNetChangeListener");
    if (netChangeListeners == null || !netChangeListeners.contains(listener)) {
      return;
    }
    synchronized (netChangeListeners) {
      netChangeListeners.remove(listener);
    }
  }

  private void notifyCarLooper(int value) {
    if (netChangeListeners != null && netChangeListeners.size() > 0) {
      // Iterates over a snapshot, so a listener can add or remove listeners from inside its
      // callback without disturbing this loop.
      for (onCarStatusChangeListener listener : new ArrayList<>(netChangeListeners)) {
        listener.updateCarLooper(value);
      }
    }
  }
  private void notifyIgnitionState(int state) {
    Log.d(TAG, "notifyIgnitionState：" + state);
    if (netChangeListeners != null && netChangeListeners.size() > 0) {
      for (onCarStatusChangeListener listener : new ArrayList<>(netChangeListeners)) {
        listener.updateIgnitionState(state);
      }
    }
  }

  private void notifyTemperature(boolean isMain,float mainTemperature) {
    if (netChangeListeners != null && netChangeListeners.size() > 0) {
      for (onCarStatusChangeListener listener : new ArrayList<>(netChangeListeners)) {
        listener.updateTemperature(isMain,mainTemperature);
      }
    }
  }
  private void notifyWindOrien(int windDirection) {
    if (netChangeListeners != null && netChangeListeners.size() > 0) {
      for (onCarStatusChangeListener listener : new ArrayList<>(netChangeListeners)) {
        Log.e(TAG,  "netChangeListeners size = "+netChangeListeners.size());
        listener.updateWindOrien(windDirection);
      }
    }
  }

  private void notifyWindValue(int value) {
    if (netChangeListeners != null && netChangeListeners.size() > 0) {
      for (onCarStatusChangeListener listener : new ArrayList<>(netChangeListeners)) {
        listener.updateWind(value);
      }
    }
  }

  /**
   * 将当前空调数据通知给接收器
   */
  public void getAirProperty() {
    notifyTemperature(true,TemperMain);
    notifyTemperature(false,TemperPassenger);
    notifyWindOrien(windDirection);
    notifyCarLooper(carLooper);
    notifyWindValue(windowValue);
  }

  public void getIgnitionState() {
    // Any failure, such as no sensor manager yet or no latest event, is printed and swallowed, and
    // no listener is notified.
    try {
      CarSensorEvent event = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_IGNITION_STATE);
      CarSensorEvent.IgnitionStateData carSensorEvent = event.getIgnitionStateData(null);
      int state = carSensorEvent.ignitionState;
      notifyIgnitionState(state);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
