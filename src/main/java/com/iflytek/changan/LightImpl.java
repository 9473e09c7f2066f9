/*
 * Connects to the car service and drives an in-vehicle music light show through it. Once the
 * connection callback fires, it fetches the audio, cabin, sensor and vendor-extension managers,
 * then registers sensor listeners and a vendor property callback. Sensor changes funnel into
 * getCall, which stops playback by writing the play-feedback property whenever speed, gear, engine
 * or ignition leave their allowed state, and records the reason code in ERROR_CODE. Vendor
 * property changes become callSwitch and callPlay notifications for registered LightCallback
 * objects; a switch-off notification carries that stored reason. Until the service connects every
 * manager is null, so control and query methods fall back to no-ops or default values.
 */
package com.iflytek.changan;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorEvent.CarBcmSocData;
import android.car.hardware.CarSensorEvent.CarDriveEngineStatus;
import android.car.hardware.CarSensorEvent.CarSpeedData;
import android.car.hardware.CarSensorEvent.GearData;
import android.car.hardware.CarSensorEvent.IgnitionStateData;
import android.car.hardware.CarSensorManager;
import android.car.hardware.CarSensorManager.OnSensorChangedListener;
import android.car.hardware.CarVendorExtensionManager;
import android.car.hardware.cabin.CarCabinManager;
import android.car.media.CarAudioManager;
import android.car.media.ICarVolumeCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LightImpl implements ILight {
    private static final String TAG = "LightImpl";
    /**
     * Listeners told of switch and play changes; registration skips a callback equal to one
     * already listed, so each registered object is notified once per event.
     */
    private List<LightCallback> mCallList = new ArrayList<>(0);
    private Car mCar;
    private CarAudioManager mCarAudioManager;
    private CarCabinManager carCabinManager;
    private CarSensorManager carSensorManager;
    /**
     * Assigned last in onServiceConnected, after the sensor listeners are registered; every vendor
     * property write in this class checks it for null first.
     */
    private CarVendorExtensionManager mCarVendorExtensionManager;
    /**
     * Reason code from the most recent sendPlayMusicLight call that got past its null check,
     * reported to callbacks when the switch property reads 1. For example, a speed event of 30
     * stores CAR_RUNNING (-1), so a later switch-off reports callSwitch(-1, false).
     */
    private int ERROR_CODE;
    /**
     * 改变音量回调
     */
    private ICarVolumeCallback mVolumeChangeCallback = new ICarVolumeCallback.Stub() {

        @Override
        public void onGroupVolumeChanged(int iGroupNumber, int iFlags) {
        }

        // When the head unit reports mute, playback is stopped with reason 0; the mute flag is
        // re-read from the audio manager instead of being taken from the callback argument.
        @Override
        public void onHUMuteChanged(int mute) {
            Log.i("IncallSdkController", "ZLog ICarVolumeCallback onHUMuteChanged:" + mute + " 是否静音:" + isMute());
            if (isMute()) {
                sendPlayMusicLight(false, 0);
            }
        }

        @Override
        public void onGroupMuteChanged(int iZone, int iFlags) {
            Log.i("IncallSdkController", "ZLog ICarVolumeCallback onGroupMuteChanged groupId:" + iZone
                    + " flags:" + iFlags);
        }

        @Override
        public void onMasterMuteChanged(int iFlags) {
            Log.i("IncallSdkController", "ZLog ICarVolumeCallback onMasterMuteChanged flags:" + iFlags);
        }
    };
    /**
     * 点火
     */
    private int currentCarIgnition;


    /**
     * Connecting is asynchronous, so every manager stays null until onServiceConnected runs, and
     * methods called before then return their fallback values.
     */
    public LightImpl(Context context) {
        mCar = Car.createCar(context, mServiceConnection);
        mCar.connect();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected");
            try {
                mCarAudioManager = (CarAudioManager) mCar.getCarManager(Car.AUDIO_SERVICE);
                carCabinManager = (CarCabinManager) mCar.getCarManager(Car.CABIN_SERVICE);
                // The sensor manager must be assigned before the setRegisterListener calls below,
                // because that method does nothing while it is null. A CarNotConnectedException
                // anywhere in this block skips the remaining registrations and leaves the vendor
                // manager unset.
                carSensorManager = (CarSensorManager) mCar.getCarManager(Car.SENSOR_SERVICE);
                if (mCarAudioManager != null){
                    // Registering the volume callback is what lets a head-unit mute stop playback
                    // through onHUMuteChanged.
                    mCarAudioManager.registerVolumeCallback(mVolumeChangeCallback.asBinder());
                }

                //档位
                setRegisterListener(CarSensorManager.SENSOR_TYPE_GEAR);
                //电源
                setRegisterListener(CarSensorManager.SENSOR_TYPE_IGNITION_STATE);
                //电量
                setRegisterListener(557855780);
                //车速
                setRegisterListener(CarSensorManager.SENSOR_TYPE_CAR_SPEED);
                //发动机状态/转速
                setRegisterListener(557846435);
                mCarVendorExtensionManager = (CarVendorExtensionManager) mCar.getCarManager(Car.VENDOR_EXTENSION_SERVICE);
                mCarVendorExtensionManager.registerCallback(new CarVendorExtensionManager.CarVendorExtensionCallback() {
                    @Override
                    public void onChangeEvent(CarPropertyValue value) {
                        // Only three property ids are acted on or logged; any other id falls
                        // through to default and is ignored.
                        switch (value.getPropertyId()) {
                            //播放反馈
                            case 557848066:

                                int status = (int) value.getValue();
                                Log.i(TAG, "音乐灯光秀播放反馈--- onChangeEvent --- ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE ---  " + status);
                                // A value of 2 on the play-feedback property is echoed back
                                // through sendPlayMusicLight(true, 1), which writes 2 again and
                                // sets ERROR_CODE to 1, and then listeners are told that playback
                                // started.
                                if (2 == status) {
                                    sendPlayMusicLight(true, 1);
                                    notifyMusicPlay(true);
                                    Log.i(TAG, "--- onChangeEvent --- ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE --- ON ");
                                }

                                break;
                            //灯光秀开关
                            case 557848039:
                                int musicOnStatus = (int) value.getValue();
                                Log.i(TAG, "音乐灯光秀开关--- onChangeEvent --- ID_VENDOR_LIGHT_MUSIC_ON ---  " + musicOnStatus);
                                // In both branches the current ignition state is captured into
                                // currentCarIgnition, which getCall later compares against so it
                                // can stop the show if ignition changes.
                                if (2 == musicOnStatus) {
                                    currentCarIgnition = getIgnitionValue();
                                    notifyCallSwitch(1, true);
                                } else if (1 == musicOnStatus) {
                                    // 灯光秀已关闭
                                    currentCarIgnition = getIgnitionValue();
                                    // The switch-off notification carries the last stored reason
                                    // instead of a fixed code, so its value depends on which stop
                                    // request came before it.
                                    notifyCallSwitch(ERROR_CODE, false);
                                }
                                break;
                            //模式选择
                            case 557848040:
                                Log.i(TAG, "音乐灯光秀模式信号--- onChangeEvent --- ID_VENDOR_LIGHT_MUSIC_MODE_SELECT_STATE ---  ");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onErrorEvent(int propertyId, int errorCode) {
                    }
                });
            } catch (CarNotConnectedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected");
            // Only the sensor manager is cleared, so sensor queries return their fallback values
            // (-1, false or 0) while the other managers keep their references.
            carSensorManager = null;
        }
    };

    /**
     * Sends one ten-byte frame of music data to a cabin byte property; null or empty input is
     * logged and dropped.
     */
    @Override
    public void showLight(byte[] data) {
        if (data == null) {
            Log.i(TAG, "setCarMusicVal: data is null, return.");
            return;
        }

        if (data.length == 0) {
            Log.i(TAG, "setCarMusicVal: data.length is 0, return.");
            return;
        }

        // Byte 0 of the input is skipped and bytes 1 to 10 are copied, so the input must hold at
        // least 11 bytes or the loop throws ArrayIndexOutOfBoundsException.
        byte[] send = new byte[10];
        for (int index = 1; index <= send.length; index++) {
            send[index - 1] = data[index];
        }
        // Without a cabin manager the frame is silently dropped.
        if (carCabinManager != null) {
            try {
                Log.i("灯光秀-------------->", "灯光秀音频下发: CarCabinManager.ID_BODY_LIGHT_OUT_LIGHT_FLASH_CTR--->" + Arrays.toString(send));
                carCabinManager.setBytesProperty(561001504, send);
            } catch (CarNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes 2 (play) or 1 (stop) to the play-feedback property. If the vendor manager is null
     * nothing changes, because the return comes before the reason is stored.
     */
    @Override
    public void sendPlayMusicLight(boolean isOpen, int require) {

        if (mCarVendorExtensionManager == null) {
            return;
        }

        try {
            // The reason is stored before the write, so it is kept even if the write throws.
            ERROR_CODE = require;
            mCarVendorExtensionManager.setGlobalProperty(Integer.class, 557848066, isOpen ? 2 : 1);
            Log.i(TAG, "播放反馈开关:  CarVendorExtensionManager.ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE" + (isOpen ? 2 : 1));
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取媒体音量
     */
    public int getMediaVolume() {
        int currentVolume = 0;
        try {
            if (mCarAudioManager == null)
                return currentVolume;
            // Reads volume group 1; the result stays 0 before connection or on
            // CarNotConnectedException.
            currentVolume = mCarAudioManager.getGroupVolume(1);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return currentVolume;
    }

    /**
     * 设置媒体音量大小
     */
    public void setMediaVolume(int value) {
        try {
            if (mCarAudioManager == null)
                return;
            // Writes volume group 1 and passes the flag value 4096 through unchanged; the call is
            // ignored before connection.
            mCarAudioManager.setGroupVolume(1, value, 4096);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the raw ignitionState of the latest ignition event, or -1 when there is no sensor
     * manager, no event yet, or the service is not connected. isSatisfyOpenCondition compares this
     * raw value with 4 and 5.
     */
    public int getIgnitionValue() {
        try {
            if (carSensorManager == null)
                return -1;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_IGNITION_STATE);
            if (carSensorEvent == null)
                return -1;
            IgnitionStateData ignitionStateData = carSensorEvent.getIgnitionStateData(null);
            Log.i(TAG, "电源状态:" + ignitionStateData.ignitionState);
            return ignitionStateData.ignitionState;
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Applies one stop rule per sensor type; each violation calls sendPlayMusicLight(false,
     * reason), which also updates ERROR_CODE. Charge events are only logged.
     */
    private void getCall(CarSensorEvent carSensorEvent) {
        Log.i(TAG, "carSensorEvent.sensorType --- " + carSensorEvent.sensorType);
        switch (carSensorEvent.sensorType) {
            // 发动机
            case 557846435:
                CarDriveEngineStatus carDriveEngineStatus = carSensorEvent.getCarDriveEngineStatus(null);
                // Any nonzero engine value stops playback with DRIVE_ENGINE_STOP, matching
                // getDriveEngineStatus, where 0 is the only passing value.
                int status = carDriveEngineStatus.value;
                if (status != 0) {
                    sendPlayMusicLight(false, LightManagerInfo.OpenCondition.DRIVE_ENGINE_STOP);
                }
                Log.i(TAG, "onSensorChanged：" + "发动机：" + "SENSOR_TYPE_DRIVE_ENGINE_STATUS --- " + status);
                break;
            // 电量
            case 557855780:
                CarBcmSocData carBcmSocData = carSensorEvent.getCarBcmSocData(null);
                Log.i(TAG, "onSensorChanged：" + "电量：" + "SENSOR_TYPE_BCM_SOC_DATA --- " + carBcmSocData.value);
                break;
            // 电源
            case CarSensorManager.SENSOR_TYPE_IGNITION_STATE:
                IgnitionStateData ignitionStateData = carSensorEvent.getIgnitionStateData(null);
                int ignitionState = ignitionStateData.ignitionState;
                Log.i(TAG, "onSensorChanged：" + "电源：" + "SENSOR_TYPE_IGNITION_STATE Changed --- " + ignitionState);
                // The state is compared with the value captured at the last switch event.
                // currentCarIgnition starts at 0, so before any switch event a nonzero ignition
                // state also triggers a stop with reason 0.
                if (currentCarIgnition != ignitionState) {
                    // 关闭灯光秀
                    sendPlayMusicLight(false, 0);
                    return;
                }
                break;
            // 档位
            case CarSensorManager.SENSOR_TYPE_GEAR:
                Log.i(TAG, "onSensorChanged：" + "电源：" + "SENSOR_TYPE_IGNITION_STATE Changed --- " + getIgnitionValue());
                // Gear events recheck ignition with a fresh query. A mismatch, including -1 when
                // no ignition event exists, stops playback with reason 0 and skips the gear check.
                if (currentCarIgnition != getIgnitionValue()) {
                    // 关闭灯光秀
                    sendPlayMusicLight(false, 0);
                    return;
                }
                GearData gearData = carSensorEvent.getGearData(null);
                int gearType = gearData.gear;
                Log.i(TAG, "onSensorChanged：" + "档位：" + "SENSOR_TYPE_GEAR Changed --- " + gearType);

                // Gear 4 is the only passing value, the same one isSatisfyOpenCondition checks
                // through getCurrentGear(4).
                if (4 != gearType) {
                    sendPlayMusicLight(false, LightManagerInfo.OpenCondition.GEAR_PARK);
                }
                break;
            // 车速
            case CarSensorManager.SENSOR_TYPE_CAR_SPEED:
                CarSpeedData carSpeedData = carSensorEvent.getCarSpeedData(null);
                float carSpeed = carSpeedData.carSpeed;
                // A speed in the range (0, 360] counts as moving: 12.5 stops playback with
                // CAR_RUNNING, while 0 or a negative reading does not. This mirrors getCarSpeed.
                if (carSpeed > 0.0F && carSpeed <= 360.0) {
                    sendPlayMusicLight(false, LightManagerInfo.OpenCondition.CAR_RUNNING);
                }
                Log.i(TAG, "onSensorChanged：" + "车速：" + "SENSOR_TYPE_CAR_SPEED --- " + carSpeed);
                break;
            default:
                break;
        }
    }

    /*
     * 判断灯光秀开启条件是否满足
     * */
    @Override
    public int isSatisfyOpenCondition() {
        // The checks run in a fixed order and the first failing one decides the result, so a
        // moving car with low charge reports CAR_RUNNING (-1) rather than CAR_BCM_SOC_DATA_60
        // (-6). With no sensor manager, getCarSpeed returns false and the result is CAR_RUNNING.
        if (!getCarSpeed()) {
            return LightManagerInfo.OpenCondition.CAR_RUNNING;
        } else if (!getIgnitionState()) {
            return LightManagerInfo.OpenCondition.IGNITION;
        } else if (getIgnitionValue() == 4 && !getDriveEngineStatus()) {
            return LightManagerInfo.OpenCondition.DRIVE_ENGINE_STOP;
        } else if (getIgnitionValue() == 5) {
            return LightManagerInfo.OpenCondition.DRIVE_ENGINE_STOP;
        } else if (getBcmSocData() < 60) {
            return LightManagerInfo.OpenCondition.CAR_BCM_SOC_DATA_60;
        } else if (!getCurrentGear(4)) {
            return LightManagerInfo.OpenCondition.GEAR_PARK;
        }

        return LightManagerInfo.OpenCondition.OPEN;
    }

    /**
     * Each call registers another anonymous listener at normal rate rather than replacing an
     * earlier one, and every listener routes its events to getCall. The call does nothing while
     * the sensor manager is null.
     */
    @Override
    public void setRegisterListener(int seneorType) throws CarNotConnectedException {
        if (carSensorManager != null) {
            carSensorManager.registerListener(new OnSensorChangedListener() {
                @Override
                public void onSensorChanged(CarSensorEvent carSensorEvent) {
                    getCall(carSensorEvent);
                }
            }, seneorType, CarSensorManager.SENSOR_RATE_NORMAL);
        }
    }

    @Override
    public boolean getCurrentGear(int gear) {
        try {
            if (carSensorManager == null)
                return false;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_GEAR);
            GearData gearData = carSensorEvent.getGearData(null);
            Log.i(TAG, "档位:" + gearData.gear);
            // True only when the latest gear event equals the requested gear; the method returns
            // false before connection or on CarNotConnectedException.
            return gearData.gear == gear;

        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getCarSpeed() {
        try {
            if (carSensorManager == null)
                return false;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_CAR_SPEED);

            CarSpeedData carSpeedData = carSensorEvent.getCarSpeedData(null);
            Log.i(TAG, "车速:" + carSpeedData.carSpeed);
            // True means not moving by the (0, 360] rule: 0 gives true, 50 gives false, and a
            // reading above 360 also gives true.
            return !(carSpeedData.carSpeed > 0.0F && carSpeedData.carSpeed <= 360.0);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getDriveEngineStatus() {
        try {
            if (carSensorManager == null)
                return false;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(557846435);

            CarDriveEngineStatus carDriveEngineStatus = carSensorEvent.getCarDriveEngineStatus(null);
            Log.i(TAG, "发动机状态:" + carDriveEngineStatus.value);
            // Engine value 0 is the only value that passes, matching the stop rule in getCall.
            return carDriveEngineStatus.value == 0;
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getIgnitionState() {
        try {
            if (carSensorManager == null)
                return false;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_IGNITION_STATE);
            if (carSensorEvent == null)
                return false;
            IgnitionStateData ignitionStateData = carSensorEvent.getIgnitionStateData(null);
            Log.i(TAG, "电源状态:" + ignitionStateData.ignitionState);
            // Every ignition state except 2 passes; a missing event returns false.
            return ignitionStateData.ignitionState != 2;
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the raw charge value of the latest event, or 0 when not connected, which
     * isSatisfyOpenCondition treats as below 60.
     */
    @Override
    public int getBcmSocData() {
        try {
            if (carSensorManager == null)
                return 0;
            CarSensorEvent carSensorEvent = carSensorManager.getLatestSensorEvent(557855780);
            CarBcmSocData carBcmSocData = carSensorEvent.getCarBcmSocData(null);
            Log.i(TAG, "蓄电池:" + carBcmSocData.value);
            return carBcmSocData.value;
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void getWindowVentilation() {

    }

    /**
     * Any exception from the audio manager is swallowed and reported as not muted.
     */
    public boolean isMute() {
        if (mCarAudioManager != null) {
            try {
                return mCarAudioManager.getHUMute();
            } catch (Exception e) {  //捕获执行异常并处理
                e.printStackTrace(); //异常信息的输出
            }
        }
        return false;
    }

    /**
     * Writes 2 to the switch property; true only means the write did not throw. The resulting
     * state arrives later through the vendor callback, which then notifies callSwitch.
     */
    @Override
    public boolean openLight() {
        if (mCarVendorExtensionManager != null) {
            try {
                mCarVendorExtensionManager.setGlobalProperty(Integer.class, 557848039, 2);
                Log.i(TAG, "开启灯光秀 setGlobalProperty: CarVendorExtensionManager.ID_VENDOR_LIGHT_MUSIC_ON value：2");
                return true;
            } catch (Exception e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
            }
        }
        return false;
    }

    /**
     * Writes 1 to the same switch property; when the change comes back, callbacks receive
     * callSwitch with the stored ERROR_CODE.
     */
    @Override
    public boolean closeLight() {
        if (mCarVendorExtensionManager != null) {
            try {
                mCarVendorExtensionManager.setGlobalProperty(Integer.class, 557848039, 1);
                Log.i(TAG, "关闭灯光秀 setGlobalProperty: CarVendorExtensionManager.ID_VENDOR_LIGHT_MUSIC_ON value：1");
                return true;
            } catch (Exception e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
            }
        }
        return false;
    }

    /**
     * Writes the same stop value as sendPlayMusicLight(false, ...) but leaves ERROR_CODE
     * unchanged.
     */
    @Override
    public void overShow() {

        if (mCarVendorExtensionManager == null) {
            return;
        }

        try {
            mCarVendorExtensionManager.setGlobalProperty(Integer.class, 557848066, 1);
            Log.i(TAG, "overShow:  CarVendorExtensionManager.ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE1");
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues one write on the mode property with arguments 1 and 0 and returns true unless that
     * write throws.
     */
    @Override
    public boolean modeChoose(int modeType) {
        if (mCarVendorExtensionManager != null) {
            try {
                mCarVendorExtensionManager.setIntProperty(557848040, 1, 0);
                Log.i(TAG, "modeChoose:  CarVendorExtensionManager.ID_VENDOR_LIGHT_MUSIC_MODE_SELECT_STATE1 value: 0");
                return true;
            } catch (Exception e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
            }
        }
        return false;
    }

    /**
     * 注册播放监听回调
     */
    public void registLightCallback(LightCallback callback) {
        // contains uses equals, so a callback equal to one already present is not added again.
        if (!mCallList.contains(callback)) {
            mCallList.add(callback);
        }
    }

    /**
     * 注销播放监听回调
     */
    public void unregistLightCallback(LightCallback callback) {
        // Removes one occurrence; a callback that was never registered is ignored.
        if (mCallList.contains(callback)) {
            mCallList.remove(callback);
        }
    }

    /**
     * 回调方法 通知调用者
     */
    private void notifyMusicPlay(boolean isPlay) {
        // Listeners are called synchronously in registration order on the calling thread, which is
        // the one delivering the vendor event; null entries are skipped.
        for (LightCallback callback : mCallList) {
            if (callback != null) {
                callback.callPlay(isPlay);
            }
        }
    }

    /**
     * 回调方法 通知调用者
     */
    private void notifyCallSwitch(int type, boolean isOpen) {
        // Also used for switch-off, where type is the stored ERROR_CODE instead of 1.
        for (LightCallback callback : mCallList) {
            if (callback != null) {
                callback.callSwitch(type, isOpen);
            }
        }
    }

    /**
     * 灯光去通知外部回调
     */
    public interface LightCallback {
        /**
         * 灯光开关的回调
         */
        void callSwitch(int type, boolean enable);

        /**
         * 灯光播放状态的回调
         */
        void callPlay(boolean isPlay);
    }
}
