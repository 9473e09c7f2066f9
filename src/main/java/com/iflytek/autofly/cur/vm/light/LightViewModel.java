/*
 * Keeps one LightShowInfo inside LiveData so the UI can watch the light show's open and playing
 * flags. LightManager reports changes through a LightCallback, which updates those flags and
 * reposts the same object. Listeners for Bluetooth calls, media playback, USB mounts and media
 * keys turn outside events into either progress updates or close requests on the IMusicLightShow.
 * Callers construct the object, set the IMusicLightShow and call registerListener, then pair that
 * with unRegisterListener. getMediaPlayerHolder routes Visualizer FFT data into
 * LightManager.showLight.
 */
package com.iflytek.autofly.cur.vm.light;

import android.content.Context;
import android.media.audiofx.Visualizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.KeyEventManager;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;
import com.iflytek.autofly.cur.m.business.atmosphere.light.LightShowInfo;
import com.iflytek.autofly.cur.v.ligt.MediaPlayerHolder;
import com.iflytek.autofly.cur.v.ligt.OnDataCaptureListener;
import com.iflytek.autofly.cur.v.sound.SoundBuriedPointManager;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.IUsbStatusListener;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.changan.LightImpl;
import com.iflytek.changan.LightManager;

import java.util.List;

public class LightViewModel {
    private String TAG = "LightViewModel";
    public int maxVolume = 20;
    /**
     * The USB handler acts only when this equals 2. The value is -1 until setCurrentModel is
     * called.
     */
    private int currentModel;

    private Context mAppContext;
    /**
     * One LightShowInfo instance is changed in place and reposted, so every getValue caller sees
     * the same object.
     */
    private MutableLiveData<LightShowInfo> mLightShowInfoLiveData = new MutableLiveData<>();

    /**
     * This may be null, and every listener checks it before calling, so a null value turns those
     * close and progress requests into no-ops.
     */
    private IMusicLightShow mIMusicLightShow;
    private LightImpl.LightCallback mLightCallback;
    private MediaPlayerHolder mediaPlayerHolder;
    private BluetoothPhoneManager.BluetoothPhoneListener btMusicListener;
    private PlayManager.MediaPlayEventChangeListener mediaPlayEventChangeListener;
    private IUsbStatusListener usbStatusListener;
    private KeyEventManager.MediaKeyEventCallListener mMediaKeyEventCallListener;

    public LightViewModel(Context context) {
        currentModel = -1;
        // LightManager invokes this after registerListener. closeLight also calls it directly.
        mLightCallback = new LightImpl.LightCallback() {
            @Override
            public void callPlay(boolean isPlay) {
                // Assumes init has already stored a value. The constructor does this before any
                // registration can deliver a callback.
                LightShowInfo lightShowInfo = mLightShowInfoLiveData.getValue();
                // Posts only on a real change, so repeated reports of the same play state do not
                // wake observers.
                if (lightShowInfo.mIsPlaying != isPlay) {
                    lightShowInfo.mIsPlaying = isPlay;
                    //通知UI更新
                    mLightShowInfoLiveData.postValue(lightShowInfo);
                }
            }

            @Override
            public void callSwitch(int modeType, boolean isOpen) {
                LightShowInfo lightShowInfo = mLightShowInfoLiveData.getValue();
                Log.d(TAG, "lightShowInfo.mIsShowOpen=" + lightShowInfo.mIsShowOpen + " isOpen=" + isOpen);
                // An unchanged open state is ignored, so duplicate switch reports cause no toast,
                // upload or post.
                if (lightShowInfo.mIsShowOpen == isOpen) {
                    return;
                }
                // Past the equality check the two flags differ, so this branch is exactly
                // open-to-close and the else branch is closed-to-open.
                if (!isOpen && lightShowInfo.mIsShowOpen) { //from open to close
                    lightShowInfo.mIsShowOpen = false;
                    lightShowInfo.mIsPlaying = false;
                    lightShowInfo.mModeType = modeType;
                    // The toast appears only for modeType 0. For example, closeLight passes 0, so
                    // closing through it shows the toast.
                    if (lightShowInfo.mModeType == 0) {
                        ToastUtil.getInstance().showGravityText(R.string.function_release, Gravity.CENTER);
                    }
                    //通知UI更新
                    mLightShowInfoLiveData.postValue(lightShowInfo);
                    SoundBuriedPointManager.getInstance().upload(SoundBuriedPointManager.LIGHT_SHOW, "sc", SoundBuriedPointManager.CLOSE);
                } else {
                    // Opening sets only the open flag. mIsPlaying stays as it was until callPlay
                    // reports.
                    lightShowInfo.mIsShowOpen = true;
                    //通知UI更新
                    mLightShowInfoLiveData.postValue(lightShowInfo);
                    SoundBuriedPointManager.getInstance().upload(SoundBuriedPointManager.LIGHT_SHOW, "sc", SoundBuriedPointManager.OPEN);
                }
            }

        };

        // Only onCallStatusChanged acts in this listener. All other Bluetooth callbacks are empty.
        btMusicListener = new BluetoothPhoneManager.BluetoothPhoneListener() {
            @Override
            public void onServiceStatusChanged(int status) {

            }

            @Override
            public void onCallTransferToPhone(boolean toPhone) {

            }

            @Override
            public void onCallStatusChanged(int status, String number) {
                Log.i(TAG, "onCallStatusChanged: status " + status + " number " + number);

                // Statuses 1, 2, 4 and 5 close the show. Any other status, for example 3, leaves
                // it running.
                if (status == 1 || status == 2 || status == 4 || status == 5) {
                    if (mIMusicLightShow != null) {
                        mIMusicLightShow.closeLightShow();
                    }
                }
            }

            @Override
            public void onPhoneContact(FlyBluetoothContact flyBluetoothContact, boolean flag) {

            }

            @Override
            public void onCallLogNumber(int count) {

            }

            @Override
            public void onContactsNumber(int count) {

            }

            @Override
            public void onCallLogNumber(int count, int index, int total) {

            }

            @Override
            public void onContactsNumber(int count, int index, int total) {

            }

            @Override
            public void onPhoneCallLog(FlyBluetoothCallLog flyBluetoothCallLog, int index) {

            }

            @Override
            public void onPhoneCallLog(FlyBluetoothCallLog flyBluetoothCallLog, boolean flag) {

            }

            @Override
            public void onPhoneContact(FlyBluetoothContact flyBluetoothContact, int index) {

            }

            @Override
            public void onConnectStatus(int status) {

            }
        };
        // Only onProgress forwards data. The other playback events are logged or ignored.
        mediaPlayEventChangeListener= new PlayManager.MediaPlayEventChangeListener() {
            @Override
            public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int state) {
                Log.i("test-------------->", "mediaType:" + mediaType + " audioSource:" + audioSource + " state:" + state);
            }

            @Override
            public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo info) {

            }

            @Override
            public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total) {
                Log.i("test-------------->", "mediaType:" + mediaType + " audioSource:" + audioSource + " progress:" + progress + " total:" + total);
                // media type 0 is music
                if(mediaType == Constants.MediaType.TYPE_MUSIC){
                    if( mIMusicLightShow != null ){
                        mIMusicLightShow.onProgress(mediaType, audioSource, progress, total);
                    }
                }
            }

            @Override
            public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long buffered, long total) {
                Log.i("test-------------->", "mediaType:" + mediaType + " buffered:" + buffered);
            }

            @Override
            public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {
                Log.i("test-------------->", "mediaType:" + mediaType + " audioSource:" + audioSource + " speed:" + speed);
            }

            @Override
            public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errorReason) {

            }
        };
        usbStatusListener =  new IUsbStatusListener() {
            @Override
            public void OnUSBMountChange(DataType dataType, int mountState) {
                // Three guards run in turn: the current source, currentModel being 2, and the
                // mount state.
                String mediaSource = PlayManager.getInstance().getCurrentMediaSource();
                // "21" is the USB media source
                if( !mediaSource.equals("21")){
                    Log.i(TAG, "OnUSBMountChange playing not usb ");
                    return;
                }
                // USB mount changes are ignored unless setCurrentModel(2) was called.
                if (currentModel != 2) {
                    return;
                }
                if (mountState == 0 || mountState == 1) { //拨出
                    Log.i(TAG, "unmount usb");
                    if (mIMusicLightShow != null) {
                        mIMusicLightShow.closeLightShow();
                    }
                }
            }

            @Override
            public void OnUSBScanChange(DataType dataType, int scanState) {

            }

            @Override
            public void OnServiceState(int i) {

            }

            @Override
            public void OnUSBMusicScanProcess(DataType dataType, List<? extends AudioInfo> list) {

            }
        };
        // Only a click-up of the next or previous key closes the show. Long presses and other keys
        // do nothing.
        mMediaKeyEventCallListener = new KeyEventManager.MediaKeyEventCallListener() {
            @Override
            public void onKeyEventLongTouch(int keyCode, int recordKey) {

            }

            @Override
            public void onKeyEventClickUp(int keyCode, int recordKey) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                       if (mIMusicLightShow != null) {
                            mIMusicLightShow.closeLightShow();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        mAppContext = context;
        // Runs after all listener objects exist, so the LiveData holds a value before any getter
        // or callback reads it.
        init();
    }

    private void init() {
        if (mLightShowInfoLiveData.getValue() == null) {
            // setValue stores the value synchronously, unlike postValue, and LiveData requires it
            // on the main thread, so construction must happen there.
            mLightShowInfoLiveData.setValue(new LightShowInfo());
        }

    }

    /**
     * Forces both flags to true and posts the same instance.
     */
    private void testPlayLight(){
        LightShowInfo lightShowInfo = mLightShowInfoLiveData.getValue();
        lightShowInfo.mIsShowOpen = true;
        lightShowInfo.mIsPlaying = true;
        mLightShowInfoLiveData.postValue(lightShowInfo);
    }

    public void closeLight() {
        if (mLightShowInfoLiveData == null) {
            return;
        }
        LightShowInfo lightShowInfo = mLightShowInfoLiveData.getValue();
        Log.i(TAG, "灯光秀状态:" + lightShowInfo.mIsShowOpen);
        // Acts only while the show is open, so calling it on a closed show does nothing.
        if (lightShowInfo.mIsShowOpen) {
            // With the show open, this callback path clears both flags, sets modeType 0, shows the
            // release toast, uploads the close event and posts. The lines below then post the same
            // false values once more.
            mLightCallback.callSwitch(0, false);
            lightShowInfo.mIsShowOpen = false;
            lightShowInfo.mIsPlaying = false;
            mLightShowInfoLiveData.postValue(lightShowInfo);
        }
    }

    /**
     * Returns the shared mutable instance, so changing it directly alters state without notifying
     * observers.
     */
    public LightShowInfo getLightShowInfo() {
        return mLightShowInfoLiveData.getValue();
    }

    /**
     * LiveData drops this observer by itself when the owner is destroyed.
     */
    public void subscribeLightShowInfo(@NonNull LifecycleOwner owner, @NonNull Observer<LightShowInfo> observer) {
        mLightShowInfoLiveData.observe(owner, observer);
    }

    /**
     * Removes every observer registered with this owner, not just one.
     */
    public void unSubscribeLightShowInfo(LifecycleOwner owner) {
        mLightShowInfoLiveData.removeObservers(owner);
    }


    /**
     * Opening calls openLight. Closing sends sendPlayMusicLight(false, 0) to LightManager instead
     * of a matching close call.
     */
    public void lightSwitch(boolean open) {
        if (open) {
            LightManager.getInstance().openLight();
        } else {
            LightManager.getInstance().sendPlayMusicLight(false, 0);
        }
    }

    public int getMediaVolume() {
        return LightManager.getInstance().getMediaVolume();
    }

    public void setMediaVolume(int mediaVolume) {
        // Reads the current volume first and writes only on a difference. For example, if the
        // current volume is 12, a request of 12 makes no call and 15 calls setMediaVolume(15).
        if (getMediaVolume() != mediaVolume) {
            LightManager.getInstance().setMediaVolume(mediaVolume);
        }
    }

    public int openSatisfyCondition() {
        // Passes LightManager's int result through unchanged.
        return LightManager.getInstance().isSatisfyOpenCondition();
    }

    /**
     * Registers five listener objects. unRegisterListener removes the same five, so each call here
     * should be paired with one there.
     */
    public void registerListener() {
        BluetoothPhoneManager.getInstance().addBluetoothPhoneListener(btMusicListener);
        PlayManager.getInstance().addMediaPlayEventChangeListener(mediaPlayEventChangeListener);
        // Uses ContextUtil.libContext rather than mAppContext, and the matching removal uses the
        // same call.
        USBStorageManager.getInstance(ContextUtil.libContext).registerUsbStatusListener(usbStatusListener);
        KeyEventManager.getInstance().registerListener(mMediaKeyEventCallListener);
        LightManager.getInstance().registLightCallback(mLightCallback);
    }

    public void unRegisterListener() {
        if( mLightCallback != null ){
            LightManager.getInstance().unregistLightCallback(mLightCallback);
        }

        if (mMediaKeyEventCallListener != null) {
            KeyEventManager.getInstance().unRegisterListener(mMediaKeyEventCallListener);
        }

        if (btMusicListener != null) {
            BluetoothPhoneManager.getInstance().removeBluetoothPhoneListener(btMusicListener);
        }

        if( mediaPlayEventChangeListener != null ){
            PlayManager.getInstance().removeMediaPlayEventChangeListener(mediaPlayEventChangeListener);
        }

        if( usbStatusListener != null ){
            USBStorageManager.getInstance(ContextUtil.libContext).removeUsbStatusListener(usbStatusListener);
        }

        if (mMediaKeyEventCallListener != null) {
            KeyEventManager.getInstance().unRegisterListener(mMediaKeyEventCallListener);
        }
    }

    /**
     * Only the value 2 lets a USB unplug close the show.
     */
    public void setCurrentModel(int currentModel) {
        this.currentModel = currentModel;
    }


    /**
     * Passing null stops all close and progress forwarding, because every use is null-checked.
     */
    public void setIMusicLightShow(IMusicLightShow lightShow) {
        this.mIMusicLightShow = lightShow;
    }

    public MediaPlayerHolder getMediaPlayerHolder() {
        // Creates the holder once and reuses it on later calls.
        if( mediaPlayerHolder == null ){
            mediaPlayerHolder = new MediaPlayerHolder();
        }
        // Sets a new capture listener on every call, replacing the previous one on the shared
        // holder.
        mediaPlayerHolder.setOnDataCaptureListener(new OnDataCaptureListener() {
            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                // Raw FFT bytes go straight to showLight. The sampling rate is not used, and
                // waveform captures are ignored.
                LightManager.getInstance().showLight(bytes);
            }

            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }

            @Override
            public void onAudioFocusChange(boolean hasFocus) {

                // Losing audio focus closes the show. Gaining focus does nothing.
                if (!hasFocus) {
                    if (mIMusicLightShow != null) {
                        mIMusicLightShow.closeLightShow();
                    }
                }
            }

            @Override
            public void onMusicStop() {
                // Any stop of the music closes the show when a light show target is set.
                if (mIMusicLightShow != null) {
                    mIMusicLightShow.closeLightShow();
                }
            }
        });
        return mediaPlayerHolder;
    }
}
