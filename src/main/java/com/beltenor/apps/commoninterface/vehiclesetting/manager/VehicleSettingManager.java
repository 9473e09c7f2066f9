/*
 * Client for a vehicle-setting service in another app package: the single instance binds when it
 * is created, receives the remote interface through the connection callback and forwards
 * music-related requests to it. Binding is asynchronous, so right after getInstance the service is
 * still null and isReady returns false until onServiceConnected runs. Every request method returns
 * false when not connected or when the remote call throws, so false can mean either a refusal or a
 * failure. unBindService undoes the binding and clears the singleton, so the next getInstance
 * creates a new instance and binds again.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.autofly.xutils.log.LogUtil;
import com.beltenor.apps.commoninterface.vehiclesetting.IVehicleSettingService;

public class VehicleSettingManager {

    private static VehicleSettingManager mVehicleSettingManager;
    private Context mContext;
    private String tag = "VehicleSettingManager";
    private IVehicleSettingService mVehicleService;
    private boolean mBound;
    /**
     * Only the Context passed on the first getInstance call is kept; later calls reuse the
     * instance and ignore their argument.
     */
    private VehicleSettingManager(Context context) {
        mContext = context;
        bindService();
    }

    private void bindService() {
        LogUtil.i(tag,"bindService");
        Intent service = new Intent("com.beltenor.apps.start.VehicleSettingService");
        // Setting the package makes the intent explicit, which Android requires for bindService.
        service.setPackage("com.beltenor.apps.commonservice");
        mContext.bindService(service, mConnection, Context.BIND_AUTO_CREATE);
        mBound = true;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(tag,"onServiceConnected name = " + name);
            mVehicleService  = IVehicleSettingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(tag,"onServiceDisconnected name = " + name);
            // Called when the service process dies. Requests return false until the system
            // reconnects and onServiceConnected sets the proxy again, since the binding itself
            // stays in place.
            mVehicleService = null;
        }
    };


    public static VehicleSettingManager getInstance(Context context) {
        synchronized (VehicleSettingManager.class) {
            if (mVehicleSettingManager == null) {
                mVehicleSettingManager = new VehicleSettingManager(context);
            }
            return mVehicleSettingManager;
        }
    }

    public boolean isReady(){
        return mVehicleService != null ;
    }

    /**
     * @param path 音乐地址
     * @return 请求结果
     */
    public boolean musicAlbumPicture(String path) {
        if (mVehicleService == null){
            LogUtil.e(tag, "IVehicleSettingService is null ");
            return false;
        }
        try {
            return mVehicleService.musicAlbumPicture(path);
        } catch (Exception e) {
            LogUtil.e(tag, "setAudioSessionId e = " + e);
        }
        return false;
    }

    /**
     * @param open 是否开启律动
     * @return 请求结果
     */
    public boolean musicRhythmSwitchOn(boolean open) {
        if (mVehicleService == null){
            LogUtil.e(tag,"IVehicleSettingService is null ");
            return false;
        }
        try {
            return mVehicleService.musicRhythmSwitchOn(open);
        } catch (Exception e) {
            LogUtil.e(tag, "setAudioSessionId e = " + e);
        }
        return false;
    }

    /**
     * 设置音频session id
     * @param AudioSession 音频session id
     * @return 请求结果
     */
    public boolean setAudioSessionId(int AudioSession) {
        if (mVehicleService == null){
            LogUtil.e(tag,"IVehicleSettingService is null ");
            return false;
        }
        try {
            return mVehicleService.setAudioSessionId(AudioSession);
        } catch (Exception e) {

            LogUtil.e(tag, "setAudioSessionId e = " + e);
        }
        return false;
    }

    /**
     * 通知音乐的播放状态
     * @param status 音乐的播放状态
     * @return 通知结果
     */
    public boolean setMusicPlayStatus(int status) {
        if (mVehicleService == null){
            LogUtil.e(tag,"IVehicleSettingService is null ");
            return false;
        }
        try {
            return mVehicleService.setMusicPlayStatus(status);
        } catch (Exception e) {

            LogUtil.e(tag, "setMusicPlayStatus e = " + e);
        }
        return false;
    }

    public void unBindService() {
        // mBound makes repeated calls harmless: only the first call after a bind reaches
        // unbindService.
        if (!mBound) {
            return;
        }
        mContext.unbindService(mConnection);
        mBound = false;
        mVehicleService = null;
        synchronized (VehicleSettingManager.class) {
            // The singleton is cleared only if it is still this object, so a later getInstance
            // builds and binds a fresh one.
            if (mVehicleSettingManager == this) {
                mVehicleSettingManager = null;
            }
        }
    }



}
