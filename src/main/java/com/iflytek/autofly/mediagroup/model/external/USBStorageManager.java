/*
 * Acts as a single process-wide hub for local and USB media storage: it creates a MediaScanManager
 * with its own callback object, records the latest status per source, and forwards status, scan
 * and service events to registered IUsbStatusListener objects. Scan progress lists are sorted by
 * title and converted through MediaRepository before listeners see them. Once a source is recorded
 * with status 0, its later scan start, progress and finish callbacks are dropped until another
 * status arrives. Callers obtain the instance through getInstance, then register listeners or
 * request scans.
 */
package com.iflytek.autofly.mediagroup.model.external;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.external.ca.IRemoteUsbCallbackListener;
import com.iflytek.autofly.mediagroup.model.external.ca.MediaScanManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class USBStorageManager {

    private final String TAG = "USBStorageManager";
    private static volatile USBStorageManager usbManager = null;
    private Context context = null;
    private List<IUsbStatusListener> mOnUsbStatusListListener = Collections.synchronizedList(new ArrayList<IUsbStatusListener>());
    private MediaScanManager mediascanManager = null;
    /**
     * Holds the last status reported for each source. Sources that were never reported are absent,
     * and the scan callbacks treat absence as not removed.
     */
    private Map<Integer, Integer> mDeviceMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());

    private IRemoteUsbCallbackListener remoteUsbCallbackListener = new IRemoteUsbCallbackListener() {


        @Override
        public void OnUSBStatusChange(int source, int status) {
            OnUSBStatusChange(source, status, false);
        }

        private  void OnUSBStatusChange(int source, int status, boolean enforce) {
            Log.d(TAG, "OnUSBStatusChanger source " + source + " status " + status);
            synchronized (mDeviceMap){
                mDeviceMap.put(source,status);
            }


            // Walks the listener list from the end by index rather than over a copy. Each listener
            // gets both overloads, and the second one carries the enforce flag.
            for (int i = mOnUsbStatusListListener.size() - 1; i >= 0; i--) {
                IUsbStatusListener l = mOnUsbStatusListListener.get(i);
                if (l != null) {
                    l.OnUSBMountChange(DataType.valueOf(source), status);
                    l.OnUSBMountChange(DataType.valueOf(source), status, enforce);
                }
            }
        }

        @Override
        public void OnUSBMusicScanStart(int source) {
            Log.d(TAG, "OnUSBMusicScanStart " + source);
            synchronized (mDeviceMap){
                if(mDeviceMap.containsKey(source)){
                    int status= mDeviceMap.get(source);
                    // 0: device removed
                    if(status== 0){
                        return;
                    }
                }
            }
            // Iterates over a copy, so a listener can register or remove listeners during the
            // callback without disturbing this loop.
            for (IUsbStatusListener l: new ArrayList<IUsbStatusListener>(mOnUsbStatusListListener)) {
                if (l != null) {
                    // Scan change code 1 marks a scan start, and the finish callback sends 2.
                    l.OnUSBScanChange(DataType.valueOf(source), 1);
                }
            }
        }

        @Override
        public void OnUSBMusicScanProcess(final int source, final List<MediaInfo> mediaInfoList, final boolean enforce) {

            synchronized (mDeviceMap){
                if(mDeviceMap.containsKey(source)){
                    int status= mDeviceMap.get(source);
                    if(status==0){
                        return;
                    }
                }
            }
            Log.d(TAG, "OnUSBMusicScanProcess source " + source + " mediaInfoList " + (mediaInfoList != null ? mediaInfoList.size() : 0));
            if(!mediaInfoList.isEmpty()){
                try {
                    // Sorts the caller's list in place by title. A null title on either side
                    // compares as equal, and any exception thrown while sorting is swallowed, so
                    // the list goes on in whatever order it was left.
                    Collections.sort(mediaInfoList, new Comparator<MediaInfo> () {
                        @Override
                        public int compare(MediaInfo lhs, MediaInfo rhs) {
                            if(lhs.getTitleName() == null){
                                return 0;
                            }
                            if(rhs.getTitleName() == null){
                                return 0;
                            }
                            return  lhs.getTitleName().compareTo(rhs.getTitleName());
                        }
                    });


                }catch (Exception e){
                }
            }


            // Listeners receive the AudioMeta list returned by MediaRepository, not the raw
            // MediaInfo list.
            final List<AudioMeta> reSize = MediaRepository.getInstance().handleScanProcess(source, mediaInfoList);
            Log.d(TAG, "OnUSBMusicScanProcess " + "reSize " + mOnUsbStatusListListener.size());
            for (IUsbStatusListener l: new ArrayList<IUsbStatusListener>(mOnUsbStatusListListener)) {
                if (l != null) {
                    l.OnUSBMusicScanProcess(DataType.valueOf(source),reSize,enforce);
                }
            }
        }

        @Override
        public void OnUSBMusicScanFinish(final int source) {
            Log.d(TAG, "OnUSBMusicScanFinish " + source);
            synchronized (mDeviceMap){
                if(mDeviceMap.containsKey(source)){
                    int status= mDeviceMap.get(source);
                    if(status== 0){
                        return;
                    }

                }
            }

            if(mediascanManager!=null){
                // Requests the media list for the finished source before listeners are told that
                // the scan ended.
                mediascanManager.getMediaList(source);
            }

            for (IUsbStatusListener l: new ArrayList<IUsbStatusListener>(mOnUsbStatusListListener)) {
                if (l != null) {
                    l.OnUSBScanChange(DataType.valueOf(source), 2);
                }
            }
        }

        @Override
        public void onServiceStatusChanged(int status) {
            Log.d(TAG, "onServiceStatusChanged " + status);
            for (IUsbStatusListener l: new ArrayList<IUsbStatusListener>(mOnUsbStatusListListener)) {
                if (l != null) {
                    l.OnServiceState(status);
                }
            }

            // Status 3 triggers a refresh. The manager requests the local media list, re-reads the
            // USB status and replays it as a forced status change for source 0. It starts a forced
            // USB scan only when the USB status is 1 and the scan status of source 0 is 2.
            // Example: status 1 with scan status 2 calls startUsbMediaScan(true), while status 0
            // only replays the removal.
            if (status == 3) {
                startLocalMediaScan();
                int localStatus = getDeviceStatus(DataType.USB);
                OnUSBStatusChange(0, localStatus, true);
                if(localStatus == 1 && mediascanManager.getScanStatus(0) == 2) {
                    startUsbMediaScan(true);
                }
            }
        }
    };


    private USBStorageManager(Context mContext) {
        this(mContext, null);
    }

    /**
     * registerUsbStatusListener skips a null listener. The scan manager is created last, after the
     * callback field has been initialised, and init runs before the constructor returns.
     */
    private USBStorageManager(Context mContext, IUsbStatusListener l) {
        registerUsbStatusListener(l);

        context = mContext;
        mediascanManager = new MediaScanManager(context, remoteUsbCallbackListener);
        mediascanManager.init();
    }

    /**
     * Creates the instance lazily with double-checked locking on the volatile field. The context
     * passed on any later call is ignored.
     */
    public static USBStorageManager getInstance(Context context) {
        if (usbManager == null) {
            synchronized (USBStorageManager.class) {
                if (usbManager == null) {
                    usbManager = new USBStorageManager(context);
                }
            }
        }
        return usbManager;
    }

    public static USBStorageManager getInstance(Context context, IUsbStatusListener l) {
        synchronized (USBStorageManager.class) {
            if (usbManager == null) {
                synchronized (USBStorageManager.class) {
                    if (usbManager == null) {
                        usbManager = new USBStorageManager(context, l);
                    }
                }
            }
        }

        // Runs on every call, so the listener is registered even when the instance already exists.
        // registerUsbStatusListener skips a duplicate.
        if (usbManager != null && l != null) {
            usbManager.registerUsbStatusListener(l);
        }

        return usbManager;
    }

    public int getDeviceScanStatus(DataType data) {
        int scanStatus = mediascanManager.getScanStatus(data.value());
        Log.d(TAG, "getDeviceScanStatus:...." + "scanStatus=" + scanStatus);
        return scanStatus;
    }

    public int getDeviceStatus(DataType data) {
        int statusUsb = mediascanManager.getUsbStatus(data.value());
        Log.d(TAG, "getUsbStatus:...." + "status=" + statusUsb);
        return statusUsb;
    }

    /**
     * Only device status 1 counts as mounted. Any other value, including 0 for removed, returns
     * false.
     */
    public boolean isUSBMounted() {
        return getDeviceStatus(DataType.USB) == 1;
    }

    public boolean isUSBScanning() {
        return getDeviceScanStatus(DataType.USB) == 1;
    }


    /**
     * usb监听
     */
    public void registerUsbStatusListener(IUsbStatusListener listener) {
        // Null listeners and listeners already in the list are skipped.
        if (listener != null && !mOnUsbStatusListListener.contains(listener)) {
            synchronized (mOnUsbStatusListListener) {
                mOnUsbStatusListListener.add(listener);
            }
        }
    }

    public void removeUsbStatusListener(IUsbStatusListener listener) {

        if (listener != null && mOnUsbStatusListListener.contains(listener)) {
            synchronized (mOnUsbStatusListListener) {
                mOnUsbStatusListListener.remove(listener);
            }
        }
    }


    public void startLocalMediaScan() {
        mediascanManager.getMediaList(DataType.SDCARD.value());
        Log.d(TAG, "startLocalMediaScan");

    }

    public void startUsbMediaScan() {
        mediascanManager.getMediaList(DataType.USB.value());
        Log.d(TAG, "startUsbMediaScan");
    }

    /**
     * Passes the enforce flag straight to MediaScanManager. The no-argument overload calls the
     * variant without it.
     */
    public void startUsbMediaScan(boolean enforce) {
        Log.d(TAG, "startUsbMediaScan notify: "+ enforce);
        mediascanManager.getMediaList(DataType.USB.value(), enforce);
    }


}
