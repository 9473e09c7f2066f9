/*
 * Lazily created singleton that connects to the car service and reads and writes integer and byte
 * vehicle properties through the HVAC and cabin managers, plus the ignition sensor. The
 * constructor starts a background HandlerThread and binds. On connection the three managers are
 * fetched, then a REGISTER_CALLBACK message makes the handler thread register an HVAC property
 * callback and an ignition sensor listener. These forward selected events to the single
 * AtmosphereListener. A disconnect posts BIND_SERVICE to reconnect. Each setter and getter first
 * checks its manager for null, so calls before connection do nothing or return a default (-1 or
 * false).
 */
package com.iflytek.changan;

import android.annotation.SuppressLint;
import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.car.hardware.cabin.CarCabinManager;
import android.car.hardware.hvac.CarHvacManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

public class AtmosphereControlManager {
    public static final int LEVEL_MAX = 3;
    public static final int LEVEL_OFF = 0;
    /**
     * Handler message codes: REGISTER_CALLBACK is sent after a connection and BIND_SERVICE after a
     * disconnect.
     */
    private static final int REGISTER_CALLBACK = 1000;
    private static final String TAG = "AtmosphereControlManager";
    private static final int BIND_SERVICE = 10001;
    @SuppressLint({"StaticFieldLeak"})
    private static volatile AtmosphereControlManager manager;
    /**
     * These stay null until onServiceConnected assigns them, and the public methods return early
     * while their manager is null.
     */
    private CarHvacManager hvacManager;
    private CarCabinManager carCabinManager;
    private CarSensorManager carSensorManager;
    private Car mCar;

    private Handler mHandler;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // All three managers are assigned before the message is posted, so
                // registerCallBack on the handler thread sees them set.
                hvacManager = (CarHvacManager) mCar.getCarManager(Car.HVAC_SERVICE);
                carCabinManager = (CarCabinManager) mCar.getCarManager(Car.CABIN_SERVICE);
                carSensorManager = (CarSensorManager) mCar.getCarManager(Car.SENSOR_SERVICE);
                mHandler.sendEmptyMessage(REGISTER_CALLBACK);
            } catch (CarNotConnectedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Reconnecting goes through the handler thread, and bindCarService reuses the existing
            // Car object.
            mHandler.sendEmptyMessage(BIND_SERVICE);
        }
    };
    private AtmosphereControlManager() {
        // The handler is built before bindCarService because the connection callbacks post to it.
        // The thread is started and never quit.
        HandlerThread soundManager = new HandlerThread("soundManager", Process.THREAD_PRIORITY_AUDIO);
        soundManager.start();
        mHandler = new Handler(soundManager.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == REGISTER_CALLBACK) {
                    //注册监听
                    try {
                        registerCallBack();
                    } catch (CarNotConnectedException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == BIND_SERVICE) {
                    bindCarService();
                }
                // Returning false lets Handler's own handleMessage run as well, and the plain
                // Handler here does nothing there.
                return false;
            }
        });
        bindCarService();
    }

    private void bindCarService() {
        // The Car object is created once with ContextUtil.libContext and kept, so later calls only
        // reconnect it.
        if (mCar == null) {
            mCar = Car.createCar(ContextUtil.libContext, mServiceConnection);
        }
        // connect is skipped while a connection attempt is already in progress.
        if (!mCar.isConnecting()) {
            mCar.connect();
        }
    }

    public static AtmosphereControlManager getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both saw null from each building one.
        if (manager == null) {
            synchronized (AtmosphereControlManager.class) {
                if (manager == null) {
                    manager = new AtmosphereControlManager();
                }
            }
        }
        return manager;
    }

    /**
     * Runs on the handler thread. Each registration is skipped if its manager is null, and each
     * REGISTER_CALLBACK message registers new listener objects.
     */
    private void registerCallBack() throws CarNotConnectedException {
        if (hvacManager!=null) {
            hvacManager.registerCallback(new CarHvacManager.CarHvacEventCallback() {
                @Override
                public void onChangeEvent(CarPropertyValue value) {
                    // scene mode feedback signal
                    if (value.getPropertyId() == 557848853) {
                        // Feedback arriving while no listener is set is dropped, not queued.
                        if (mAtmosphereListener == null) return;

                        int sceneModeFeedback = (Integer) value.getValue();
                        Log.i(TAG, "\u6c1b\u56f4\u706f\u60c5\u666f\u6a21\u5f0f \u53cd \u9988 \u4fe1 \u53f7 CarHvacManager.ID_HVAC_SCENE_MODE_CTL_ON value:" + sceneModeFeedback);
                        // Only values 1 and 2 reach the listener: 1 calls onAtmosphereSuccess and
                        // 2 calls onAtmosphereFail. Any other value is only logged.
                        if (1 == sceneModeFeedback) {
                            //成功
                            mAtmosphereListener.onAtmosphereSuccess();
                        } else if (2 == sceneModeFeedback) {
                            //失败
                            mAtmosphereListener.onAtmosphereFail();
                        }
                    }

                    // front defroster state
                    if (value.getPropertyId() == 322962692 && value.getAreaId() == 1) {
                        // Area 1 is the same area getFrontDefrosting reads. Value 2 here fires
                        // onAtmosphereEventInterruption(1).
                        if ((int) value.getValue() == 2) {
                            if (mAtmosphereListener != null) {
                                mAtmosphereListener.onAtmosphereEventInterruption(1);
                            }
                        }
                    }
                }

                @Override
                public void onErrorEvent(int propertyId, int zone) {

                }
            });
        }
        if (carSensorManager != null) {
            carSensorManager.registerListener(new CarSensorManager.OnSensorChangedListener() {
                @Override
                public void onSensorChanged(CarSensorEvent event) {
                    //sensorType，代表类型
                    if (event.sensorType == CarSensorManager.SENSOR_TYPE_IGNITION_STATE) {
                        CarSensorEvent.IgnitionStateData ignitionStateData = event.getIgnitionStateData(null);
                        Log.i(TAG, "onSensorChanged\uff1a\u7535\u6e90\uff1aSENSOR_TYPE_IGNITION_STATE Changed --- " + ignitionStateData.ignitionState);
                        // States above 2 notify the listener. For example, state 3 calls
                        // onAtmosphereIgnitionState and state 2 does not, while getIgnitionState
                        // counts both 2 and 3 as on.
                        if (ignitionStateData.ignitionState > 2) {
                            if (mAtmosphereListener != null) {
                                mAtmosphereListener.onAtmosphereIgnitionState();
                            }
                        }
                    }
                }
            }, CarSensorManager.SENSOR_TYPE_IGNITION_STATE, CarSensorManager.SENSOR_RATE_NORMAL);
        }
    }

    /***
     * 设置车机主驾座椅通风
     * @param level 风速
     */
    public void setSeatVentilation(int level) {
        if (hvacManager == null) return;
        Log.d(TAG, "setSeatVentilation:" + level);
        try {
            // Writes area 1 of property 356517139, the same pair getSeatVentilation reads. The
            // level is passed through as given.
            hvacManager.setIntProperty(356517139, 1, level);
            Log.i(TAG, "\u8bbe\u7f6e\u5ea7\u6905\u901a\u98ce ID_HVAC_SEAT_VENTILATION: VehicleAreaSeat.SEAT_MAIN_DRIVER:1 level:" + level);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取车机主驾座椅通风数值
     */
    public int getSeatVentilation() {
        // -1 is returned when the manager is missing or the read throws, which sets it apart from
        // a real level such as LEVEL_OFF (0).
        int ventilationLevel = -1;
        if (hvacManager == null) return ventilationLevel;
        try {
            ventilationLevel = hvacManager.getIntProperty(356517139, 1);
            Log.i(TAG, "\u83b7\u53d6\u5ea7\u6905\u901a\u98ce ID_HVAC_SEAT_VENTILATION: VehicleAreaSeat.SEAT_MAIN_DRIVER:1");
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return ventilationLevel;
    }
    /**
     * 设置氛围灯颜色和亮度
     */
    public void setAtmosphereLight( int color, int luminance) {
        if (carCabinManager==null) return;
        try {
            Log.i("\u6c1b\u56f4\u706f", "\u8282\u70b9\u63a7\u5236 ID_BODY_LIGHT_NODE_CTL: {255,255,254}");
            Log.i("\u6c1b\u56f4\u706f", "\u4eae\u5ea6\u63a7\u5236 ID_BODY_LIGHT_ATMO_BRIGHTNESS_CTR:  VehicleAreaType.VEHICLE_AREA_TYPE_GLOBAL:" + luminance);
            Log.i("\u6c1b\u56f4\u706f", "\u989c\u8272\u63a7\u5236 ID_BODY_LIGHT_ATMO_COLOR_CTR:  VehicleAreaType.VEHICLE_AREA_TYPE_GLOBAL:" + color);
            // Builds a six-byte payload: the low 8 bits of color, then of luminance, then four
            // fixed bytes. For example, color 0x1A3 and luminance 80 give {0xA3, 0x50, 0xFF, 0xFF,
            // 0xFE, 0x00}.
            carCabinManager.setBytesProperty(561001554, new byte[]
                    {(byte) (color&0xFF), (byte) (luminance&0xFF), (byte) 0xFF,(byte) 0xFF,(byte) 0xFE,(byte) 0x00});
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取车机前除霜状态
     */
    public boolean getFrontDefrosting() {
        if (hvacManager == null) return false;
        int resultValue;
        try {
            resultValue = hvacManager.getIntProperty(322962692, 1);
            Log.i(TAG, "\u524d\u9664\u971c\u72b6\u6001 ID_WINDOW_DEFROSTER_ON:" + resultValue);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            return false;
        }
        // Both 2 and 3 count as defrosting. Any other value, or a failed read, gives false.
        return resultValue == 3 || resultValue == 2;
    }


    /**
     * 设置情景模式
     */
    public void setAtmosphereModel(int value) {
        if (hvacManager == null) return;
        try {
            // Area 16777216 is shared by both scene-mode writes, and value is written as given.
            hvacManager.setIntProperty(557848854, 16777216, value);
            Log.i(TAG, "\u60c5\u666f\u6a21\u5f0f\u6267\u884c\u4fe1\u53f7 ID_HVAC_SCENE_MODE_ACT:  VehicleAreaType.VEHICLE_AREA_TYPE_GLOBAL:" + value);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置氛围灯控制开关
     */
    public void setAtmosphereSwitch(int value) {
        if (hvacManager == null) return;
        try {
            // Writes the same property ID that the HVAC callback watches, where feedback values 1
            // and 2 are passed on to the listener.
            hvacManager.setIntProperty(557848853, 16777216, value);
            Log.i(TAG, "\u60c5 \u666f \u6a21 \u5f0f \u63a7 \u5236 \u4fe1 \u53f7 ID_HVAC_SCENE_MODE_CTL_ON-->VehicleAreaType.VEHICLE_AREA_TYPE_GLOBAL: " + value);

        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置氛围灯节点
     */
    public void setAtmosphereNode(byte[] value) {
        if (carCabinManager == null) return;
        try {
            // The caller's byte array is sent as is, with no length or content check here.
            carCabinManager.setBytesProperty(560990766, value);
            Log.d(TAG, "carCabinManager ID_BODY_LIGHT_NODE_CTL:" + value);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }



    /**
     * 获取车机电源状态
     */
    public boolean getIgnitionState() {
        if (carSensorManager == null) return false;
        CarSensorEvent.IgnitionStateData ignitionStateData;
        try {
            // Reads the sensor manager's latest event for this type. A null result means none is
            // available and is reported as false.
            CarSensorEvent latestEvent = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_IGNITION_STATE);
            if (latestEvent == null) return false;
            ignitionStateData = latestEvent.getIgnitionStateData(null);
            Log.i(TAG, "\u7535\u6e90\u72b6\u6001:" + ignitionStateData.ignitionState);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            return false;
        }

        // Only states 2 and 3 count as on.
        return ignitionStateData.ignitionState == 2 || ignitionStateData.ignitionState == 3;
    }

    /**
     * Single listener slot: each set replaces the previous one, and null stops all forwarding
     * because every callback checks for null first.
     */
    private AtmosphereListener mAtmosphereListener;
    public void setAtmosphereListener(AtmosphereListener atmosphereListener) {
        mAtmosphereListener = atmosphereListener;
    }

    public interface AtmosphereListener {
        void onAtmosphereSuccess();
        void onAtmosphereFail();
        void onAtmosphereIgnitionState();
        void onAtmosphereEventInterruption(int nlpId);
    }
    /**
     * Clears pending handler messages but leaves the thread, the Car connection and the registered
     * callbacks in place.
     */
    public void removeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
