/*
 * Bridges an external media-scanner service to registered IRemoteUsbCallbackListener clients, for
 * local storage (datatype 4, paths under /sdcard) and USB storage (datatype 0). init() must run
 * before any query, because it obtains the scanner proxy; once the service connects, it registers
 * the scan-status callback and the file-change listener. File changes and repeated requests are
 * turned into delayed main-thread messages, and each message starts a background task. The task
 * fills a shared media list, pushes it to every listener and broadcasts the track titles to the
 * speech client. Mount and eject broadcasts for the USB device are forwarded to listeners as
 * status changes.
 */
package com.iflytek.autofly.mediagroup.model.external.ca;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.beltenor.serversdk.mediascanner.CAFile;
import com.beltenor.serversdk.mediascanner.IFileChangeListener;
import com.beltenor.serversdk.mediascanner.IMediaScannerCallback;
import com.beltenor.serversdk.mediascanner.MediaScannerManagerProxy;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaScanManager {


    /**
     * What codes for main-thread messages that start a local refresh or a USB refresh; arg1
     * carries the bUpdate flag as 1 or 0.
     */
    private static final int MSG_FILE_CHANGED_LOCAL = 100;
    private static final int MSG_FILE_CHANGED_USB = 200;

    /**
     * Page size used by getSomeMediaAll when it reads USB results from the scanner in chunks.
     */
    private static final int MAX_PAGE_SIZE = 50;

    /**
     * Set by every constructor call, so it refers to the most recently built manager; the handler
     * dispatches through it rather than through its enclosing instance.
     */
    static volatile MediaScanManager INSTANCE;

    /**
     * The USB mount point; isUsbMount treats the existence of this directory as "USB mounted", and
     * getScanStatus queries it for any node type other than 4.
     */
    public static final String USB_PATH = "/mnt/media_rw/sdcard1";
    /**
     * Prefix that classifies a path as local (datatype 4); any other non-empty path is treated as
     * USB.
     */
    private static final String PATH_LOCAL_SCAN ="/sdcard";
    public static final String TAG = "MediaScanManager";

    private MediaScannerManagerProxy mCarMediaScannerManager;
    /**
     * Listener set read by every notify loop; CopyOnWriteArrayList lets the loops iterate while
     * registration changes it.
     */
    private CopyOnWriteArrayList<IRemoteUsbCallbackListener> mStatusCallbacks;
    /**
     * Two threads, so a USB task and a local task can run at the same time.
     */
    private ExecutorService mGetMusicThreadPool;

    /**
     * Shared result lists: each fetch clears and refills the same instance, and that instance is
     * handed to listeners. The next run of the same task therefore clears a list a listener may
     * still hold.
     */
    private CopyOnWriteArrayList<MediaInfo> allMediaInfos = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<MediaInfo> allLocalMediaInfos = new CopyOnWriteArrayList<>();

    /**
     * Runs on the main looper. A message with arg1 == 1 becomes getMediaList(type, true), so every
     * queued refresh goes back through the running-task check in getMediaList.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (INSTANCE == null) {
                Log.e(TAG, "INSTANCE == null");
                return;
            }
            if (msg.what == MSG_FILE_CHANGED_LOCAL) {
                try {
                    Log.e(TAG, "通知本地音乐刷新------begin");
                    INSTANCE.getMediaList(4, msg.arg1 == 1);
                } catch (Exception e) {
                    Log.e(TAG, "通知本地音乐刷新------exception");
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_FILE_CHANGED_USB) {
                try {
                    Log.e(TAG, "通知USB音乐刷新------begin");
                    INSTANCE.getMediaList(0, msg.arg1 == 1);
                } catch (Exception e) {
                    Log.e(TAG, "通知USB音乐刷新------exception");
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Forwards mount and eject events to listeners when the COMMDEVPATH extra is present and is
     * either empty or "sdcard1"; intents without that extra are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String mountPath = intent.getData().getPath();
            String path = intent.getStringExtra("COMMDEVPATH");

            Log.i(TAG, "mountPath = " + mountPath + " path: " + path + " action: " + action);

            if (path != null && (path.length() <= 0 || path.equals("sdcard1"))) {
                // Eject reports OnUSBStatusChange(0, 0). A mount reports (0, 1) only if USB_PATH
                // already exists, so mounts of other volumes do not raise a USB event.
                if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
                    try {
                        for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
                            try {
                                onUSBStatusChange.OnUSBStatusChange(0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action) && isUsbMount()) {
                    try {
                        for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
                            try {
                                onUSBStatusChange.OnUSBStatusChange(0, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
    };

    /**
     * Sorts each change into local, USB or both, then debounces the refresh. Any pending message
     * of the same kind is removed and a new one is posted 500 ms later, so a burst of changes
     * within that window triggers a single update-mode refresh.
     */
    IFileChangeListener.Stub mFileChangeListener = new IFileChangeListener.Stub() {
        @Override
        public void fileChanged(int changeType, String srcPath, String destPath) throws RemoteException {
            boolean updateLocal = false;
            boolean updateUsb = false;
            // change types 19, 17 and 18 are reported by the scanner service
            if (changeType == 19) {
                 if(TextUtils.isEmpty(srcPath)) {
                     return;
                 }
                 if(srcPath.startsWith(PATH_LOCAL_SCAN)) {
                     updateLocal = true;
                 } else {
                     updateUsb = true;
                 }
            } else if(changeType == 17) {
                if(TextUtils.isEmpty(destPath)) {
                    return;
                }
                if(destPath.startsWith(PATH_LOCAL_SCAN)) {
                    updateLocal = true;
                } else {
                    updateUsb = true;
                }
            } else if(changeType == 18) {
                // For type 18 both paths are required. If they differ, both sources are refreshed;
                // for example, srcPath /sdcard/a.mp3 with destPath /mnt/media_rw/sdcard1/a.mp3
                // sets both flags. If they are equal, the prefix picks a single source.
                if(TextUtils.isEmpty(destPath) || TextUtils.isEmpty(srcPath) ) {
                    return;
                }
                if(!destPath.equals(srcPath)){
                    updateLocal = true;
                    updateUsb = true;
                }
                else if(destPath.startsWith(PATH_LOCAL_SCAN)) {
                    updateLocal = true;
                } else {
                    updateUsb = true;
                }
            } else{
                return;
            }


            if(updateLocal) {
                mMainHandler.removeMessages(MSG_FILE_CHANGED_LOCAL);
                Message backMsg = Message.obtain();
                backMsg.what = MSG_FILE_CHANGED_LOCAL;
                backMsg.arg1 = 1;
                mMainHandler.sendMessageDelayed(backMsg, 500);
                Log.e(TAG, "通知刷新本地音乐");
            }
            if(updateUsb) {
                mMainHandler.removeMessages(MSG_FILE_CHANGED_USB);
                Message backMsg = Message.obtain();
                backMsg.what = MSG_FILE_CHANGED_USB;
                backMsg.arg1 = 1;
                mMainHandler.sendMessageDelayed(backMsg, 500);
                Log.e(TAG, "通知刷新USB音乐");

            }
        }
    };

    /**
     * Last scanner status recorded by postStatus; it starts at 1 and is only ever set to 2 or 4.
     * It is used to drop a status 5 that follows a 4.
     */
    int nState = 1;

    /**
     * Maps scanner status codes to listener events, with the path prefix choosing datatype 4
     * (/sdcard) or 0. Status 2 fires OnUSBMusicScanStart. Statuses 4 and 5 fire
     * OnUSBMusicScanFinish, and all other codes are only logged.
     */
    IMediaScannerCallback.Stub mMediaScannerCallback =
        new IMediaScannerCallback.Stub() {

            @Override
            public void postStatus(String path, int status) throws RemoteException {
                Log.d(TAG, "postStatus path: " + path + " ; status: " + status);
                int datetype =0;
                if (2 == status)
                {
                    nState = status;
                    if(TextUtils.isEmpty(path))
                    {
                        Log.d(TAG, "path == null");
                        return;
                    }
                    if(path.startsWith("/sdcard")) {
                        Log.d(TAG, "path = 本地");
                        datetype = 4;
                    }
                    else {
                        Log.d(TAG, "path = usb");
                        datetype = 0;
                    }

                    if(datetype==-1)
                    {
                        Log.d(TAG, "path = 未知路径");
                        return;
                    }

                    Log.d(TAG, "OnUSBMusicScanStart: datetype = "+datetype+" path = "+path);

                    for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
                        try {
                            onUSBStatusChange.OnUSBMusicScanStart(datetype);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (4 == status || 5 == status)
                {
                    // Status 4 is recorded and reported. A later 5 is dropped while the recorded
                    // state is still 4, so the sequence 2, 4, 5 yields one finish event, while 2,
                    // 5 still reports a finish.
                    if(4 == status) {
                        nState = status;
                    } else if (5 == status && nState == 4 ) {
                        return;
                    }
                    if(TextUtils.isEmpty(path))
                    {
                        Log.d(TAG, "path == null");
                        return;
                    }
                    if(path.startsWith("/sdcard")) {
                        datetype = 4;
                        Log.d(TAG, "path = 本地");
                    }
                    else {
                        datetype = 0;
                        Log.d(TAG, "path = usb");
                    }
                    if(datetype==-1)
                    {
                        Log.d(TAG, "path = 未知路径");
                        return;
                    }

                    Log.d(TAG, "OnUSBMusicScanFinish: datetype = "+datetype+" path = "+path);
                    for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
                        try {
                            onUSBStatusChange.OnUSBMusicScanFinish(datetype);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    Log.d(TAG, "OnUSBMusicScan other state");
                }
            }
        };

    /**
     * Copies path and file name from each CAFile into a new MediaInfo; entries with a null or
     * empty path are skipped, so the result can be shorter than the input.
     */
    private List<MediaInfo> generateMediaInfoList(List<CAFile> mediaList) {
        List<MediaInfo> mediaInfoList = new ArrayList<>();

        int size = mediaList.size();
        for (int i = 0; i < size; i++) {
            CAFile caFile = mediaList.get(i);
            String path = caFile.filePath;

            if (path != null && !path.isEmpty()) {
                MediaInfo mediaData = new MediaInfo();
                mediaData.setPath(path);
                mediaData.setTitleName(caFile.fileName);
                mediaInfoList.add(mediaData);
            }
        }
        return mediaInfoList;
    }

    /**
     * Reads every entry of one type for one device page by page; it returns null when the service
     * reports zero entries. pageCount is size/50 + 1, full pages 1 to pageCount-1 are read, and
     * the last page is read only when there is a remainder. Example: 120 entries give pageCount 3,
     * so pages 1 and 2 are read, plus page 3 for the remaining 20. With 100 entries, pages 1 and 2
     * are read and page 3 is skipped.
     */
    private List<CAFile> getSomeMediaAll(String uid, long fileType){
        int mediaListSize = mCarMediaScannerManager.getMediaListSize(uid, fileType);
        if (mediaListSize < 1) {
            Log.d(TAG, "#usb# -- getAllMediaList: 底层服务没有扫描到该类型的媒体文件, size = " + mediaListSize);
            return null;
        }
        List<CAFile> allMediaList = new ArrayList<>();
        int pageCount = mediaListSize / MAX_PAGE_SIZE;
        pageCount += 1;
        Log.d(TAG, String.format("#usb# -- getAllMediaList: 底层服务扫描到的该类型媒体文件数量为%d个, 分成了%d页", mediaListSize, pageCount));
        for (int i = 1; i <= pageCount - 1; i++) {
            List<CAFile> mediaList = mCarMediaScannerManager.getMediaList(uid, fileType, i, MAX_PAGE_SIZE);
            // A null page is skipped rather than treated as failure, so the result can hold fewer
            // entries than mediaListSize.
            if (mediaList != null) {
                allMediaList.addAll(mediaList);
            }
        }
        if (mediaListSize % MAX_PAGE_SIZE != 0) {
            List<CAFile> subList = mCarMediaScannerManager.getMediaList(uid, fileType, pageCount, MAX_PAGE_SIZE);
            if (subList != null) {
                allMediaList.addAll(subList);
            }
        }
        return allMediaList;
    }


    /**
     * Sends nothing for a null or empty list. Otherwise titles are joined with a full-width comma,
     * leaving a trailing separator: titles A and B give "A，B，". The type is sent as a string
     * extra.
     */
    private void notifyAssistant(int datatype,List<MediaInfo> list) {
        if (list== null||list.isEmpty()){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (MediaInfo mediaInfo : list) {
            stringBuilder.append(mediaInfo.getTitleName()).append("，");
        }
        try {
            Intent intent = new Intent(SEND_MUSIC_ACTION);
            intent.setPackage(SEND_MUSIC_PACKAGE);
            intent.putExtra("type", String.valueOf(datatype));
            intent.putExtra("names", stringBuilder.toString());
            // The broadcast is targeted at a single package and includes stopped packages, so it
            // also reaches the speech client when it is not running.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            ENT.I.getContext().sendBroadcast(intent);
            Log.i(TAG, "notifyAssistant: names"+stringBuilder.toString());
        } catch (Exception E) {
            Log.i(TAG, "notifyAssistant: catch");
        }
    }

    /**
     * Every listener receives the same list instance; an exception from one listener is logged,
     * and the remaining listeners are still called.
     */
    private void notifyMusicList(final int datatype, final List<MediaInfo> list, final boolean bUpdate) {
        for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
            try {
                onUSBStatusChange.OnUSBMusicScanProcess(datatype, list, bUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * State 3 is sent on service connection and 1 on disconnection, from the listener registered
     * in init().
     */
    private void notifyServiceState(final int state) {
        for (IRemoteUsbCallbackListener onUSBStatusChange : mStatusCallbacks) {
            try {
                onUSBStatusChange.onServiceStatusChanged(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static final String SEND_MUSIC_ACTION = "com.iflytek.aufofly.sendToSpeech.message.music";
    public static final String SEND_MUSIC_PACKAGE = "com.iflytek.cutefly.speechclient.hmi";


    /**
     * Only stores the listener and registers the receiver; the scanner proxy remains null until
     * init() is called. The "file" data scheme is required because media mount and eject intents
     * carry file URIs and would not match the filter without it.
     */
    public MediaScanManager(final Context context, IRemoteUsbCallbackListener iusbStatus) {
        INSTANCE = this;
        mGetMusicThreadPool = Executors.newFixedThreadPool(2);
        mStatusCallbacks = new CopyOnWriteArrayList<>();
        registerIUSBStatus(iusbStatus);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addDataScheme("file");

        context.registerReceiver(mReceiver, filter);
    }

    /**
     * Fetches all local entries in one call, instead of paging as the USB path does. Until the end
     * the shared list is either empty or filled in a single addAll, so a failure or exception
     * returns it empty.
     */
    public List<MediaInfo> getAllLocalMediaList() {
        allLocalMediaInfos.clear();
        try {
            List<CAFile> allMediaList = mCarMediaScannerManager.getAllMediaList("/sdcard", 256L);
            if (allMediaList == null) {
                Log.d(TAG, "-- #local#--getAllLocalMediaList error: music list is null");
                return allLocalMediaInfos;
            }
            int size = allMediaList.size();
            if (size <= 0) {
                Log.d(TAG, "-- #local#--getAllLocalMediaList error: music list size=0");
                return allLocalMediaInfos;
            }
            Log.d(TAG, "-- #local#--getAllLocalMediaList begin size: " + size);
            long beginTime = System.currentTimeMillis();
            List<MediaInfo> mediaInfoList = generateMediaInfoList(allMediaList);
            Log.d(TAG, "-- #local#--getAllLocalMediaList end: " + (System.currentTimeMillis() - beginTime));
            allLocalMediaInfos.addAll(mediaInfoList);
            Log.d(TAG, "-- #local#--getAllLocalMediaList end size: " + allLocalMediaInfos.size());

        } catch (Exception e) {
            Log.d(TAG, "-- #local#--getAllLocalMediaList exception: " + e.getMessage());
            e.printStackTrace();
        }
        return allLocalMediaInfos;
    }

    /**
     * Reads only the first device UID reported by the scanner, so entries on any further devices
     * are not included. As with the local fetch, failures return the cleared shared list.
     */
    public List<MediaInfo> getAllMediaList() {
        allMediaInfos.clear();
        try {
            List<String> currentUIDs = mCarMediaScannerManager.getCurrentUIDs();
            if (currentUIDs == null) {
                Log.d(TAG, "#usb# -- getAllMediaList -- error: currentUIDs=null");
                return allMediaInfos;
            }
            if (currentUIDs.size() <= 0) {
                Log.d(TAG, "#usb# -- getAllMediaList -- error: currentUIDs size=0");
                return allMediaInfos;
            }
            int i = 0;
            String uid = currentUIDs.get(i);
            List<CAFile> allMediaList = getSomeMediaAll(uid, 256L);
            if (allMediaList == null) {
                Log.d(TAG, "#usb# -- getAllMediaList error: music list is null");
                return allMediaInfos;
            }
            int size = allMediaList.size();
            if (size <= 0) {
                Log.d(TAG, "#usb# -- getAllMediaList error: music list size=0");
                return allMediaInfos;
            }
            Log.d(TAG, "#usb# -- getAllMediaList begin size: " + size);
            long beginTime = System.currentTimeMillis();
            List<MediaInfo> mediaInfoList = generateMediaInfoList(allMediaList);
            Log.d(TAG, "#usb# -- getAllMediaList end: " + (System.currentTimeMillis() - beginTime));
            allMediaInfos.addAll(mediaInfoList);
            Log.d(TAG, "#usb# -- getAllMediaList size: " + allMediaInfos.size());
        } catch (Exception e) {
            Log.d(TAG, "#usb# -- getAllMediaList exception: " + e.getMessage());
            e.printStackTrace();
        }
        return allMediaInfos;
    }

    /**
     * Returns 0 when the UID list is null or the call throws, for example before init() has set
     * the proxy.
     */
    public int getDeviceCount() throws RemoteException {
        int deviceCount = 0;
        try {
            List<String> deviceList = mCarMediaScannerManager.getCurrentUIDs();
            if (deviceList == null) {
                Log.d(TAG, "getDeviceCount error: deviceList is null");
                return 0;
            }
            deviceCount = deviceList.size();
            Log.d(TAG, "getDeviceCount : " + deviceCount);
        } catch (Exception e) {
            Log.d(TAG, "getDeviceCount exception: " + e.getMessage());
            e.printStackTrace();
        }
        return deviceCount;
    }

    /**
     * Starts a full (non-update) refresh.
     */
    public List<MediaInfo> getMediaList(int datatype) {
        return getMediaList(datatype, false);
    }

    /**
     * Running flags keep at most one task per source in flight; the OnlyUpdate flags carry the
     * bUpdate value to the task that is started.
     */
    volatile boolean mIsSdcardTaskRunning = false;
    volatile boolean mIsUsbTaskRunning = false;
    volatile boolean mIsSdcradOnlyUpdate = false;
    volatile boolean mIsUsbOnlyUpdate = false;


    /**
     * Starts the background task for datatype 0 or 4 and always returns null, because results
     * reach callers only through OnUSBMusicScanProcess. Other datatypes do nothing.
     */
    public List<MediaInfo> getMediaList(int datatype, boolean bUpdate) {
        Log.i(TAG, " getMediaList source: " + datatype + " bUpdate: " + bUpdate);
        if (datatype == 0) {
            // Any queued refresh of this kind is cancelled first. If a task is already running,
            // the request is re-posted after 300 ms with its bUpdate value, and the re-post keeps
            // repeating until the running task clears its flag.
            mMainHandler.removeMessages(MSG_FILE_CHANGED_USB);
            if (!mIsUsbTaskRunning) {
                mIsUsbTaskRunning = true;
                mIsUsbOnlyUpdate = bUpdate;
                mGetMusicThreadPool.execute(usbTask);
            } else {
                Message backMsg = Message.obtain();
                backMsg.what = MSG_FILE_CHANGED_USB;
                backMsg.arg1 = bUpdate ? 1 : 0;
                mMainHandler.sendMessageDelayed(backMsg, 300);
            }
        } else if (4 == datatype) {
            mMainHandler.removeMessages(MSG_FILE_CHANGED_LOCAL);
            if (!mIsSdcardTaskRunning) {
                mIsSdcardTaskRunning = true;
                mIsSdcradOnlyUpdate = bUpdate;
                mGetMusicThreadPool.execute(sdcardTask);
            } else {
                Message backMsg = Message.obtain();
                backMsg.what = MSG_FILE_CHANGED_LOCAL;
                backMsg.arg1 = bUpdate ? 1 : 0;
                mMainHandler.sendMessageDelayed(backMsg, 300);
            }
        }
        return null;
    }

    /**
     * Fetches the USB list, notifies listeners, then broadcasts titles; the running flag is
     * cleared last, so requests that arrive during notification are deferred rather than run in
     * parallel.
     */
    private Runnable usbTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "-- #usb#-- task obtain audio list:  ");
            final List<MediaInfo> list = getAllMediaList();
            Log.i(TAG, "-- #usb#-- task obtain audio list:  " + (list == null ? 0 : list.size()));
            notifyMusicList(0, list, mIsUsbOnlyUpdate);
            notifyAssistant(0, list);
            mIsUsbTaskRunning = false;
        }
    };

    /**
     * Same sequence as the USB task, for local storage with datatype 4.
     */
    private Runnable sdcardTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "-- #sdcard#-- task obtain audio list:  ");
            final List<MediaInfo> list = getAllLocalMediaList();
            Log.i(TAG, "-- #sdcard#-- task obtain audio list: " + (list == null ? 0 : list.size()));
            notifyMusicList(4, list, mIsSdcradOnlyUpdate);
            notifyAssistant(4, list);
            mIsSdcardTaskRunning = false;
        }
    };

    /**
     * Maps the scanner status for the chosen path: 2 gives 1, 4 or 5 gives 2, and any other value
     * gives 0. -1003 is returned if the call throws, including when init() has not run.
     */
    public int getScanStatus(int node_type) {
        int csp_oper_result = -1003;
        String path = node_type == 4 ? PATH_LOCAL_SCAN : USB_PATH;
        try {
            int nState = mCarMediaScannerManager.getStatus(path);
            if (2 == nState) {
                csp_oper_result = 1;
            } else if (5 == nState || 4 == nState) {
                csp_oper_result = 2;
            } else {
                csp_oper_result = 0;
            }

            Log.d(TAG, "getScanStatus source: " + node_type + " UID: " + path + " status: " + nState + " rel: " + csp_oper_result);
        } catch (Exception e) {
            csp_oper_result = -1003;
            Log.d(TAG, "getScanStatus exception:  " + e.getMessage());
            e.printStackTrace();
        }
        return csp_oper_result;
    }

    /**
     * The datatype argument is ignored; the result depends only on whether USB_PATH exists.
     */
    public int getUsbStatus(int datatype) {
        return isUsbMount() ? 1 : 0;
    }

    public boolean isUsbMount() {
        File file = new File(USB_PATH);
        return file.exists();
    }

    /**
     * Returns the UID at index, or an empty string when the list is null or empty, the index is
     * out of range, or the call throws.
     */
    private String getUid(int index) {
        String uid = "";
        try {
            List<String> currentUIDs = mCarMediaScannerManager.getCurrentUIDs();
            if (currentUIDs == null) {
                Log.d(TAG, "getUid error: currentUIDs=null");
                return uid;
            }
            int size = currentUIDs.size();
            if (size <= 0) {
                Log.d(TAG, "getUid error: currentUIDs size=0");
                return uid;
            }
            if (index >= size) {
                Log.d(TAG, "getUid error: param > usb size");
                return uid;
            }
            uid = currentUIDs.get(index);
        } catch (Exception e) {
            Log.d(TAG, "getUid exception: " + e.getMessage());
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Must be called before any list, count or status query, since they all go through the proxy
     * obtained here. On each connection the callback and file listener are registered again, and
     * on disconnection they are unregistered.
     */
    public void init() {
        mCarMediaScannerManager = MediaScannerManagerProxy.getInstance();
        mCarMediaScannerManager.registerConnChangeListener(new OnSrvConnChangeListener() {
            @Override
            public void onSrvConnChange(boolean bConnected) {
                if (bConnected) {
                    notifyServiceState(3);
                    Log.d(TAG, "mediascan manager service ready registerMediaScannerCallback ");
                    mCarMediaScannerManager.registerMediaScannerCallback(mMediaScannerCallback);
                    mCarMediaScannerManager.registerFileChangeListener(mFileChangeListener);
                } else {
                    notifyServiceState(1);
                    Log.d(TAG, "mediascan manager service died ");
                    mCarMediaScannerManager.unregisterMediaScannerCallback(mMediaScannerCallback);
                    mCarMediaScannerManager.unregisterFileChangeListener(mFileChangeListener);
                }

            }
        });
    }

    /**
     * Synchronized so that the contains check and the add happen as one step, keeping a listener
     * from being added twice.
     */
    public void registerIUSBStatus(IRemoteUsbCallbackListener iusbStatusListener) {
        synchronized (mStatusCallbacks) {
            if (!mStatusCallbacks.contains(iusbStatusListener)) {
                mStatusCallbacks.add(iusbStatusListener);
            }
        }
    }

    public void unregisterIUSBStatus(IRemoteUsbCallbackListener iusbStatusListener) throws RemoteException {
        synchronized (mStatusCallbacks) {
            mStatusCallbacks.remove(iusbStatusListener);
        }
    }
}
