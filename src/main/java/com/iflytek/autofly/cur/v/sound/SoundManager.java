/*
 * Connects to the vehicle's car service and reads and writes sound effect, headrest speaker and
 * sound field settings. A single shared instance builds a Car connection and, once connected,
 * fetches the MCU and audio managers. It then registers change listeners on a background
 * audio-priority handler thread. The get and set methods choose between CarAudioManager calls and
 * MCU integer properties, based on a car-config bit read by getHeadSpeakerEnable, and convert
 * between the UI scale and each backend's scale. Change events are passed to registered
 * SoundCallbacks. Before the managers exist, the getters return -1 and the setters return false.
 */
package com.iflytek.autofly.cur.v.sound;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.mcu.CarMcuManager;
import android.car.media.CarAudioManager;
import android.car.media.ICarAudioEffectCallback;
import android.car.media.ICarAudioFieldCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.beltenor.serversdk.config.ConfigManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManager {

    private static final String TAG = "SoundManager";

    private Context mContext;
    private ServiceConnection mServiceConnection;
    private Car mCar;

    private CarMcuManager mCarMcuManager;
    private CarAudioManager mCarAudioManager;

    private ICarAudioFieldCallback mICarAudioFieldCallback;
    private ICarAudioEffectCallback mICarAudioEffectCallback;

    /**
     * A copy-on-write list lets notifyCall iterate while callbacks are added or removed from other
     * threads, without a ConcurrentModificationException.
     */
    private List<SoundCallback> mCallList =new CopyOnWriteArrayList<>();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SoundManager mSelf;
    private ConfigManager mConfigManager;
    // 0 无衍 1 有衍
    private int mHeadSpeakerConfig = -1;

    private SoundManager(Context context) {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(TAG,"onServiceConnected");
                try {
                    // The managers are fetched only when null, and onServiceDisconnected nulls
                    // them, so each new connection gets managers from the new Car.
                    if(mCar.isConnected()) {
                        if (mCarMcuManager == null) {
                            mCarMcuManager = (CarMcuManager) mCar.getCarManager("mcu");
                        }

                        if(mCarAudioManager == null) {
                            mCarAudioManager = (CarAudioManager) mCar.getCarManager(Car.AUDIO_SERVICE);
                        }

                        // Drops any pending registration request so that a burst of connect events
                        // queues a single registerCallBack run.
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(REGISTER_CALLBACK);
                    }else{
                        Log.i(TAG,"mCar.isConnected():false");
                    }
                } catch (CarNotConnectedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG,"onServiceConnected");
                // Releases the old Car, clears its managers and reconnects with a new Car, so
                // onServiceConnected fetches fresh managers.
                mCar.disconnect();
                mCarMcuManager = null;
                mCarAudioManager = null;
                bind();
            }
        };

        // These field listeners only log; fade and balance changes are not forwarded to
        // SoundCallbacks.
        mICarAudioFieldCallback = new ICarAudioFieldCallback.Stub() {
            @Override
            public void onFadeChanged(float value) throws RemoteException {
                Log.i(TAG,"onFadeChanged:"+value);
            }

            @Override
            public void onBalanceChanged(float value) throws RemoteException {
                Log.i(TAG,"onBalanceChanged:"+value);
            }
        };

        mICarAudioEffectCallback = new ICarAudioEffectCallback.Stub() {
            @Override
            public void onEqModeChanged(int mode) throws RemoteException {
                LogUtil.I(TAG,"onEqModeChanged model="+mode);
            }
            @Override
            public void onEqBandFreqChanged(int band, float value) throws RemoteException {
                LogUtil.I(TAG,"onEqBandFreqChanged i:"+band+" v:"+value);
                // Unlike EQ mode changes, which are only logged, band changes are forwarded to
                // every registered SoundCallback.
                notifyEqBandFreqChanged(band ,value);
            }
        };

        mContext = context;
        bind();

        HandlerThread handlerThread = new HandlerThread("soundManager", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == REGISTER_CALLBACK) {
                    //注册回调
                    registerCallBack();
                }
                return false;
            }
        });

    }

    /**
     * Runs on first construction and again after every disconnect, each time creating a new Car
     * and initialising the buried-point manager again.
     */
    private void bind() {
        Log.i(TAG,"bind");
        mConfigManager = ConfigManager.getInstance(mContext);
        mCar = Car.createCar(mContext,mServiceConnection);
        mCar.connect();
        SoundBuriedPointManager.getInstance().init();
    }

    /**
     * Set in the constructor on the "soundManager" HandlerThread; its only message is
     * REGISTER_CALLBACK, which runs registerCallBack off the binder thread.
     */
    private Handler handler ;

    /**
     * Double-checked locking. The context is used only by the first call; later calls return the
     * existing instance and ignore their argument.
     */
    public static SoundManager getInstance(Context context) {
        if (mSelf == null) {
            synchronized (SoundManager.class) {
                if (mSelf == null) {
                    mSelf = new SoundManager(context);
                }
            }
        }
        return mSelf;
    }

    public static final int REGISTER_CALLBACK = 10290;

    /**
     * Each run registers a new McuEventCallback instance. Nothing here unregisters a previous one.
     */
    private void registerCallBack() {
        try {
            if(mCarAudioManager!=null) {
                mCarAudioManager.regitsterAudioFieldCallback(mICarAudioFieldCallback.asBinder());
                mCarAudioManager.regitsterAudioEffectCallback(mICarAudioEffectCallback.asBinder());
            }
            if(mCarMcuManager!=null) {
                mCarMcuManager.registerCallback(new CarMcuManager.McuEventCallback() {
                    @Override
                    public void onChangeEvent(CarPropertyValue value) {
                        if (value == null) {
                            return;
                        }
                        // Only the three property ids returned by getOutEffectSet, getOutSpkSet
                        // and getOutSoundFieldSet are forwarded, so SoundCallbacks can compare the
                        // property argument with those getters.
                        if (value.getPropertyId() == 692076556
                                || value.getPropertyId() == 692076555
                                || value.getPropertyId() == 692076557) {

                            // Integer values are forwarded as they are and a null value is
                            // forwarded as 0. Any other value type is only logged.
                            if(value.getValue() instanceof Integer){
                                notifyCall(value.getPropertyId(),value.getAreaId() ,(Integer)value.getValue());
                            }else{
                                if(value.getValue() == null) {
                                    notifyCall(value.getPropertyId(),value.getAreaId() ,0);
                                }
                            }
                            Log.i(TAG, "onChangeEvent: PropertyId \uff1a"+value.getPropertyId()+" ChangeValue :"+value.getValue()+" ChangeAreaId :" +value.getAreaId());
                        }
                    }

                    @Override
                    public void onErrorEvent(int propertyId, int zone) {
                        Log.i(TAG, "onChangeEvent: PropertyId \uff1a"+propertyId+"zone :"+zone);
                    }
                });
            }
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads bit 7 of car-config byte 58 and caches it. For example, a byte of 0x80 gives (0x80 >>
     * 7) & 1 = 1, so the method returns true. While mConfigManager is null the cache stays at -1,
     * the method returns false, and a later call tries again.
     */
    public boolean getHeadSpeakerEnable(){
        if(mHeadSpeakerConfig == -1 && null != mConfigManager) {
            mHeadSpeakerConfig = mConfigManager.getCarConfig()[58] >> 7 & 0x01;
        }
        return mHeadSpeakerConfig  > 0;
    }

    /**
     * These getters expose the MCU property ids used by the matching get and set methods. They are
     * also the property values passed to SoundCallback.soundChanged.
     */
    public int getOutEffectSet() {
        return 692076556;
    }

    public int getOutSoundFieldSet() {
        return 692076557;
    }

    public int getOutSpkSet() {
        return 692076555;
    }

    /**
     * Areas 2 to 4 are EQ bands and area 1 is the EQ mode; the result is on the same scale that
     * setCustomEffect accepts. Without the head speaker, band values come straight from
     * CarAudioManager with band = areaId + 1. With it, the MCU value minus 1 undoes the +1 that
     * setCustomEffect adds. Returns -1 if the MCU manager is missing or the call throws.
     */
    public int getCustomEffect(int areaId) {
        if(mCarMcuManager == null){
            return -1;
        }
        int ret = -1;
        try {
            if(areaId == 2 || areaId == 3 || areaId == 4){
                if(!getHeadSpeakerEnable()){
                    ret  =  (int) mCarAudioManager.getEqBandFreq(areaId+1);
                    Log.i(TAG, "getEqBandFreq: ret: "+ret);
                    return ret;
                }
                ret  =  mCarMcuManager.getIntProperty(692076556, areaId);
                ret -=1;
            }else if(areaId == 1){
                if(!getHeadSpeakerEnable()){
                    // Mode 7 is kept as it is and other modes are shifted up by one, mirroring
                    // setCustomEffect. For example, audio mode 2 is reported as 3.
                    ret  =  mCarAudioManager.getEqMode();
                    if(ret != 7){
                        ret++;
                    }
                    Log.i(TAG, "getEqMode: ret: "+ret);
                    return ret;
                }
                ret  =  mCarMcuManager.getIntProperty(692076556, areaId);
            }else{
                ret  =  mCarMcuManager.getIntProperty(692076556, areaId);
            }
            Log.i(TAG, "getCustomEffect: ret: "+ret);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            Log.i(TAG, "getCustomEffect: ret: "+e.getMessage());
        }
        return ret;
    }

    /**
     * Area 0 accepts 0 to 3 and is written to the MCU unchanged. Area 1 accepts 1 to 7. Areas 2 to
     * 4 accept 0 to 14, the range for which value - 7 stays within ±7. Any other area skips
     * validation and goes straight to the MCU write at the end.
     */
    public boolean setCustomEffect(int areaId, int value) {
        if (mCarMcuManager == null) {
            return false;
        }

        if (areaId == 0) {
            if (value == 2 || value == 3 || value == 0 || value == 1) {
            }else{
                return false;
            }
        } else if (areaId == 1) {
            if (value == 1 || value == 2 || value == 3 || value == 4 || value == 5 || value == 6 || value == 7) {

                SoundBuriedPointManager.getInstance().EffectBuriedPoint(areaId, value);

                if(!getHeadSpeakerEnable()){
                    if(mCarAudioManager == null){
                        return false;
                    }
                    // Converts the UI mode to the audio-manager mode, with 7 unchanged. For
                    // example, UI 3 becomes setEqMode(2).
                    if(value != 7){
                        value = value-1;
                    }
                    try {
                        mCarAudioManager.setEqMode(value);
                        Log.i(TAG, "\u4f4e\u914d\u5747\u8861\u5668\u8bbe\u7f6e mCarAudioManager setEqMode Value:" + value);
                        return true;
                    } catch (CarNotConnectedException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }else{
                return false;
            }
        } else if ( areaId == 2|| areaId == 3 || areaId == 4 ) {

            int minus = value - 7;

            if (minus > 7|| minus < -7) {
                return false;
            } else {
                SoundBuriedPointManager.getInstance().EffectBuriedPoint(areaId, value);

                // Example: value 10 on area 2. Without the head speaker, setEqBandFreq(3, 10)
                // receives the raw value. With it, the MCU receives 11, which getCustomEffect
                // later reduces back to 10.
                if(!getHeadSpeakerEnable()){
                    if(mCarAudioManager == null){
                        return false;
                    }
                    int band = areaId+1;
                    try {
                        Log.i(TAG, "mCarAudioManager Value:" + value +" band:"+band);
                        mCarAudioManager.setEqBandFreq(band,value);
                        return true;
                    } catch (CarNotConnectedException e) {
                        e.printStackTrace();
                        return false;
                    }
                }else {
                    value += 1;
                }
            }
        }
        // Shared MCU write for every path that did not return early. Any exception, not only a
        // connection failure, leads to false.
        try {
            mCarMcuManager.setIntProperty(692076556, value, areaId);
            Log.i(TAG, "mCarMcuManager propertyId:ID_MCU_DSP_OUT_EFFECT_SET val:" + value + " areaId:" + areaId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "mCarMcuManager:" + e.getMessage());
            return false;
        }

    }


    /**
     * Returns the raw MCU value with no scaling, or -1 if the manager is missing or the call
     * throws.
     */
    public int getHeadrestSpeaker(int areaId) {
        if(mCarMcuManager == null){
            return -1;
        }
        int ret = -1;
        try {
            ret = mCarMcuManager.getIntProperty(692076555, areaId);
            Log.i(TAG, "getHeadrestSpeaker: ret: "+ ret);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            Log.i(TAG, "getHeadrestSpeaker: ret: " + e.getMessage());
        }
        return ret;
    }

    public boolean setHeadrestSpeaker(int areaId, int value) {
        if (mCarMcuManager == null) {
            return false;
        }
        // Area 0 allows 1 to 3 and areas 2 and 3 allow 1 or 2. Area 1 allows 1 to 31, and the
        // buried point records it centred on 16 (1 → -15, 16 → 0, 31 → 15). Other areas are
        // written unchecked, and the value is sent to the MCU unchanged.
        if (areaId == 0) {
            if (value == 1 || value == 2 || value == 3) {
                SoundBuriedPointManager.getInstance().HeadBuriedPoint(areaId, value);
            } else {
                return false;
            }
        } else if(areaId == 3 || areaId == 2) {
            if (value == 2 || value == 1) {
                SoundBuriedPointManager.getInstance().HeadBuriedPoint(areaId, value);
            } else {
                return false;
            }
        }  else if (areaId == 1) {
            if (value < 1 || value > 31) {
                return false;
            } else {
                SoundBuriedPointManager.getInstance().HeadBuriedPoint(areaId, value-16);
            }
        }
        try {
            mCarMcuManager.setIntProperty(692076555, value, areaId);
            Log.i(TAG, "mCarMcuManager propertyId:ID_MCU_DSP_OUT_SPK_SET val:" + value + " areaId:" + areaId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "mCarMcuManager:  setIntProperty call Exception" );
            return false;
        }
    }

    /**
     * Areas 1 (front/back) and 2 (left/right) return a UI position from 0 to 308 or 0 to 364.
     * Other areas return the raw MCU value.
     */
    public int getSoundField(int areaId) {
        if(mCarMcuManager == null){
            return -1;
        }
        int ret = -1;
        try {
            if (areaId == 1) {
                if(!getHeadSpeakerEnable()){
                    // 308 / 22 = 14, so the fade range 0 to 14 maps onto 0 to 308. For example, a
                    // fade of 7 gives 154. The clamps keep out-of-range readings within the UI
                    // scale.
                    ret = (int) (mCarAudioManager.getFadeTowardFront()*22);
                    if (ret < 0) {
                        ret = 0;
                    }
                    if (ret > 308) {
                        ret = 308;
                    }
                    Log.i(TAG, "getFadeTowardFront: ret: "+ ret + " result\uff1a"+mCarAudioManager.getFadeTowardFront());
                    return ret;
                }
                int result = mCarMcuManager.getIntProperty(692076557, areaId);
                ret = getSoundFieldXY(308,result);
                Log.i(TAG, "\u83b7\u53d6\u58f0\u573a\u524d\u540e\u951a\u70b9\u503c\uff1a" + ret);
            } else if (areaId == 2) {
                if(!getHeadSpeakerEnable()){
                    // 364 / 26 = 14, so the balance range 0 to 14 maps onto 0 to 364.
                    ret = (int) (mCarAudioManager.getBalanceTowardRight()*26);
                    if (ret < 0) {
                        ret = 0;
                    }
                    if (ret > 364) {
                        ret = 364;
                    }
                    Log.i(TAG, "getBalanceTowardRight: ret: "+ ret + " result\uff1a"+mCarAudioManager.getBalanceTowardRight());
                    return ret;
                }
                int result = mCarMcuManager.getIntProperty(692076557, areaId);
                ret = getSoundFieldXY(364,result);
                Log.i(TAG, "\u83b7\u53d6\u58f0\u573a\u5de6\u53f3\u951a\u70b9\u503c\uff1a" + ret);
            } else {
                ret = mCarMcuManager.getIntProperty(692076557, areaId);
                Log.i(TAG, "getSoundField: ret: "+ ret);
            }
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            Log.i(TAG, "getSoundField: ret: "+ e.getMessage());
        }
        return ret;
    }

    /**
     * Area 0 accepts 1 to 3. Areas 1 and 2 take a UI position and are not range-checked here. The
     * buried point is recorded before the backend is chosen, so it is logged even if the
     * audio-manager write then fails.
     */
    public boolean setSoundField(int areaId, int value) {
        if (mCarMcuManager == null) {
            return false;
        }
        if (areaId == 0) {
            if (value == 1 || value == 2 || value == 3) {
                SoundBuriedPointManager.getInstance().SoundBuriedPoint(areaId, value);
            } else {
                return false;
            }
        } else if (areaId == 1 || areaId == 2) {
            SoundBuriedPointManager.getInstance().SoundBuriedPoint(areaId, value);

            if(!getHeadSpeakerEnable()){
                if(mCarAudioManager == null){
                    return false;
                }
                try {
                    int valueresult =1;
                    if(areaId==1){
                        // Integer division truncates. For example, 160 / 22 = 7, which reads back
                        // as 154.
                        valueresult = value / 22;
                        mCarAudioManager.setFadeTowardFront(valueresult);
                        Log.i(TAG, "mCarAudioManager:  setFadeTowardFront: " + valueresult);
                    }else{
                        valueresult = value / 26;
                        mCarAudioManager.setBalanceTowardRight(valueresult);
                        Log.i(TAG, "mCarAudioManager:  setBalanceTowardRight: " + valueresult);
                    }

                    return true;
                } catch (CarNotConnectedException e) {
                    e.printStackTrace();
                    Log.i(TAG, "mCarAudioManager:  setIntProperty call Exception" );
                    return false;
                }
            }


            if(areaId==1) {
                // Scales the UI position to the MCU's 0 to 255 range. For example, 154 with max
                // 308 gives 127. This value is clamped up to at least 1 before the write.
                int setval = setSoundFieldXY(308, value);
                Log.i(TAG, "\u8bbe\u7f6e\u58f0\u573a\u524d\u540e\u951a\u70b9\u503c:" + setval);
                value = setval;
            }else{
                int setval = setSoundFieldXY(364,value);
                Log.i(TAG, "\u8bbe\u7f6e\u58f0\u573a\u5de6\u53f3\u951a\u70b9\u503c:" + setval);
                value = setval;
            }

            if (value < 1) {
                value = 1;
            }
        }
        try {
            mCarMcuManager.setIntProperty(692076557, value, areaId);
            Log.i(TAG, "mCarMcuManager propertyId:ID_MCU_DSP_OUT_SOUND_FIELD_SET  val:" + value + " areaId:" + areaId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "mCarMcuManager:  setIntProperty call Exception" );
            return false;
        }
    }

    /**
     * Uses only the audio manager. areaId appears only in the log, and every exception is turned
     * into false.
     */
    public boolean setSoundEffect(int areaId, int value) {
        if (mCarAudioManager == null) {
            return false;
        }
        Log.i(TAG, "\u5185\u7f6e\u58f0\u573a\u8bbe\u7f6e ID_MCU_DSP_SOUND_EFFECTS_CTR value\uff1a"+value+" areaId:"+areaId );
        try {
            mCarAudioManager.setBalanceTowardRightFront(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Converts a UI position to the 0 to 255 scale. The factor 255 / max is first rounded half-up
     * to three decimals (0.828 for 308, 0.701 for 364), and then the product is rounded down. For
     * example, 182 * 0.701 = 127.58 gives 127.
     */
    public int setSoundFieldXY(int maxValue,int val){
        BigDecimal max = new BigDecimal(maxValue);
        BigDecimal bg = new BigDecimal(255);
        float SetSoundFieldXYVal = bg.divide(max, 3, BigDecimal.ROUND_HALF_UP).floatValue();
        return new BigDecimal(val*SetSoundFieldXYVal).setScale(0, BigDecimal.ROUND_DOWN).intValue();
    }

    /**
     * Inverse of setSoundFieldXY using the same rounded factor, but rounding half-up. The round
     * trip can lose a step: 154 → 127 → 127 / 0.828 = 153.4 → 153.
     */
    public int getSoundFieldXY(int maxValue,int val){
        BigDecimal max = new BigDecimal(maxValue);
        BigDecimal bg = new BigDecimal(255);
        float SetSoundFieldXYVal = bg.divide(max, 3, BigDecimal.ROUND_HALF_UP).floatValue();
        return new BigDecimal(val/SetSoundFieldXYVal).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * The contains check keeps out duplicates. A null callback can be added once, but notifyCall
     * and notifyEqBandFreqChanged skip null entries.
     */
    public void registCallback(SoundCallback callback) {
        if(!mCallList.contains(callback)){
            mCallList.add(callback);
        }
    }

    public void unregistCallback(SoundCallback callback) {
        if(mCallList.contains(callback)){
            mCallList.remove(callback);
        }
    }

    /**
     * Callbacks run synchronously on the thread that delivered the event, in registration order.
     */
    public void notifyCall(int property,int areaId,int value) {
        for (SoundCallback soundCallback : mCallList) {
            if(soundCallback!=null){
                soundCallback.soundChanged(property,areaId,value);
            }
        }
    }

    public void notifyEqBandFreqChanged(int band,float value) {
        for (SoundCallback soundCallback : mCallList) {
            if(soundCallback != null){
                soundCallback.onEqBandFreqChanged(band,value);
            }
        }
    }

    /**
     * Receives MCU setting changes, where property is one of the getOut* ids, and EQ band changes
     * reported by the audio service.
     */
    public interface SoundCallback{

        void soundChanged(int property, int areaId, int value);

        void onEqBandFreqChanged(int band, float value);

    }
}
