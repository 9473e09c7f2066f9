/*
 * Keeps in-memory music lists and status codes for the local source and for each USB source,
 * backed by music_table in SQLite. The constructor opens the database and loads the local list.
 * USB scan callbacks create and fill the per-source lists and update matching rows. copyAudioFile
 * copies a track off-thread, then inserts a local row and list entry. deleteAudioFile removes the
 * file, the row and the list entry. The keys of both maps are the local source name or "USB" plus
 * the source number.
 */
package com.iflytek.autofly.ent.repository;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.util.Predicate;

import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.SingerInfo;
import com.iflytek.autofly.ent.listener.ICopyFileListener;
import com.iflytek.autofly.ent.util.AssetMusicUtil;
import com.iflytek.autofly.ent.util.CollectionUtil;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.ent.util.LogUtil;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.xutils.md5.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UsbDataManager {
    /**
     * Public and mutable; setLocalPath overwrites it for every reader.
     */
    public static String SDCARD_AUDIOFILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Music/";
    /**
     * Static but assigned in the constructor, so it is only usable after getInstance has run.
     */
    private static SQLiteDatabase db;
    private static UsbDataManager usbDataManager;
    private static String TAG = "UsbDataManager";
    /**
     * CopyOnWriteArrayList lets searchMusic and fileIsCopyed iterate while the copy worker adds
     * entries.
     */
    private HashMap<String, CopyOnWriteArrayList<MusicInfo>> musicMaps = new HashMap<>();//音乐列表
    /**
     * Codes are set by events: 1 on scan start or progress, 2 on scan finish (and for the local
     * source), 3 on connect, 4 on disconnect.
     */
    private HashMap<String, Integer> usbStatus = new HashMap<>();//usb状态
    private static final String USB = "USB";

    /**
     * The first call opens the database and reads the local list on the calling thread.
     */
    public static UsbDataManager getInstance() {
        if (usbDataManager == null)
            usbDataManager = new UsbDataManager();
        return usbDataManager;
    }

    private UsbDataManager() {
        db = DbHelper.getInstance().getWritableDatabase();
        loadSdcardFile();
    }


    private void loadSdcardFile() {
        // If the database is not open, no local list is stored, but the local status is still set
        // to 2.
        if (db.isOpen()) {
            List<MusicInfo> localMusicList = DbUtil.queryMusicList(db, "source = ? ", new String[]{EMusicSource.LOCAL_SOURCE.getSourceName()}, "_id DESC");
            // Asset-bundled tracks are removed, so the local list holds only real files, newest
            // _id first.
            CollectionUtil.removeIf(localMusicList, new Predicate<MusicInfo>() {
                @Override
                public boolean test(MusicInfo musicInfo) {
                    return AssetMusicUtil.isAssetMusic(musicInfo.getPlayUrl());
                }
            });
            musicMaps.put(EMusicSource.LOCAL_SOURCE.getSourceName(), new CopyOnWriteArrayList<MusicInfo>(localMusicList));
        }
        usbStatus.put(EMusicSource.LOCAL_SOURCE.getSourceName(), 2);
    }

    /**
     * 修改本地下载路径
     */
    private void setLocalPath(String savePath) {
        LogUtil.D(TAG, "setLocalPath path:" + savePath);
        // Replaces the shared static path, not a per-instance value.
        SDCARD_AUDIOFILE_PATH = savePath;
    }

    /**
     * 根据source 添加USB状态
     *
     * @param status 1、连接 0 断开
     */
    public void addUsbStatus(int source, int status) {
        LogUtil.D(TAG, "addUsbStatus source:" + source + " status:" + status);
        // Any status other than 1 or 0 is ignored; unlike onUSBStatusChange, the music list is not
        // touched.
        if (status == 1) {
            usbStatus.put(USB + source, 3);
        } else if (status == 0) {
            usbStatus.put(USB + source, 4);
        }
    }

    /**
     * 拷贝音频文件
     */
    public void copyAudioFile(MusicInfo musicInfo, String targetFilePath, ICopyFileListener iCopyFileListener) {
        // Invalid input returns without calling the listener.
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.getPlayUrl()) || TextUtils.isEmpty(targetFilePath)) {
            return;
        }
        LogUtil.D(TAG, "copyAudioFile targetFilePath:" + targetFilePath);
        LogUtil.D(TAG, "copyAudioFile musicInfo:" + musicInfo.toString());
        // The copy runs on an executor, so every listener callback arrives on a worker thread.
        Dispatch.I.postRunnableByExecutors(new CopyThread(musicInfo, targetFilePath, iCopyFileListener));
    }

    public class CopyThread implements Runnable {
        private ICopyFileListener fileListener;
        private String targetFilePath;
        private MusicInfo musicInfo;

        public CopyThread(MusicInfo musicInfo, String targetFilePath, ICopyFileListener iCopyFileListener) {
            this.musicInfo = musicInfo;
            this.targetFilePath = targetFilePath;
            this.fileListener = iCopyFileListener;
        }

        @Override
        public void run() {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                String sourcePath = musicInfo.getPlayUrl();
                File sourceFile = new File(sourcePath);
                File targetFile = new File(targetFilePath);
                // A missing source file ends the task with no listener callback at all.
                if (!sourceFile.exists() || !sourceFile.isFile()) {
                    return;
                }
                fileListener.onCopyStart();
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                long totaleSize = sourceFile.length();
                // This sets the size on the caller's MusicInfo object itself.
                musicInfo.setSize(totaleSize);
                inputStream = new FileInputStream(sourcePath);
                fileOutputStream = new FileOutputStream(targetFilePath);
                byte[] buffer = new byte[1024 * 8];
                int byteRead;
                long currentSize = 0;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    currentSize += byteRead;
                    fileOutputStream.write(buffer, 0, byteRead);
                    // Progress is reported once per chunk of up to 8192 bytes; for a 20000-byte
                    // file the calls report 8192, 16384 and 20000.
                    fileListener.onCopyProgress(totaleSize, currentSize);
                }
                fileOutputStream.flush();
                // The streams are closed before onCopyComplete, so the file is complete before its
                // row is written; the finally block closes them again.
                inputStream.close();
                fileOutputStream.close();
                onCopyComplete();
            } catch (Throwable e) {
                LogUtil.printStackTrace(TAG, e);
                // Every failure is reported with code 0 and the source song id.
                fileListener.onCopyError(0, musicInfo.getSongId());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtil.printStackTrace(TAG, e);
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        LogUtil.printStackTrace(TAG, e);
                    }
                }
            }
        }

        private void onCopyComplete() {
            ContentValues values = new ContentValues();
            // A copy is stored, so the caller's object keeps its original path and id; the new id
            // is the local source name plus a 16-character MD5 of the target path, so the same
            // target always gets the same id.
            MusicInfo info = MusicInfo.copyMusicInfo(musicInfo);
            info.setPlayUrl(targetFilePath);
            info.setSongId(EMusicSource.LOCAL_SOURCE.getSourceName() + MD5Util.md5Decode16(info.getPlayUrl(), "UTF-8"));
            info.setSource(EMusicSource.LOCAL_SOURCE.getSourceName());
            // An existing record means no second row and no list entry, but the listener is still
            // notified.
            if (!DbUtil.musicIsExist(db, info)) {
                DbUtil.initMusicContentValues(values, info);
                db.insert("music_table", null, values);
                synchronized (UsbDataManager.this) {
                    // Inserting at index 0 keeps newest first, matching the "_id DESC" order of
                    // the initial load; it locks the same monitor as the synchronized scan
                    // methods.
                    musicMaps.get(EMusicSource.LOCAL_SOURCE.getSourceName()).add(0, info);
                }
            }
            // Reports the source track's id, not the id of the new local record.
            fileListener.onCopyComplete(musicInfo.getSongId());
        }
    }

    /**
     * 删除音频文件
     */
    public void deleteAudioFile(MusicInfo musicInfo) {
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.getPlayUrl())) {
            return;
        }
        LogUtil.D(TAG, "deleteAudioFile musicInfo:" + musicInfo.toString());
        File file = new File(musicInfo.getPlayUrl());
        if (file.exists()) {
            file.delete();
        }
        // The row is removed by songId; the list removal below relies on MusicInfo equality.
        if (DbUtil.musicIsExist(db, musicInfo)) {
            db.delete("music_table", "songId= ?", new String[]{musicInfo.getSongId()});
        }
        musicMaps.get(EMusicSource.LOCAL_SOURCE.getSourceName()).remove(musicInfo);
    }

    /**
     * Matches by path suffix, so fileName "a.mp3" matches both "/x/a.mp3" and "/x/ba.mp3".
     */
    public boolean fileIsCopyed(String fileName) {
        List<MusicInfo> audioFiles = musicMaps.get(EMusicSource.LOCAL_SOURCE.getSourceName());
        if (audioFiles == null || audioFiles.size() == 0)
            return false;
        for (MusicInfo musicInfo : audioFiles) {
            if (musicInfo.getPlayUrl().endsWith(fileName))
                return true;
        }
        return false;
    }

    public List<MusicInfo> getLocalMusics(int source) {
        LogUtil.D(TAG, "getLocalMusics source:" + source);
        List<MusicInfo> localMusics = null;
        // A negative source selects the local list and any other value selects that USB list; the
        // live list is returned, or null if none exists.
        if (source >= 0) {
            localMusics = musicMaps.get(USB + source);
        } else {
            localMusics = musicMaps.get(EMusicSource.LOCAL_SOURCE.getSourceName());
        }
        return localMusics;
    }


    /**
     * 获取该usb的状态
     */
    public int getUsbStatus(int source) {
        LogUtil.D(TAG, "getUsbStatus source:" + source);
        return getUsbStatus(USB + source);
    }

    public int getUsbStatus(String usb) {
        LogUtil.D(TAG, "getUsbStatus usb:" + usb);
        Integer usbsatus = usbStatus.get(usb);
        // An unknown key reports 4, the same code as disconnected.
        return usbsatus == null ? 4 : usbsatus;
    }

    public void onUSBMusicScanFinish(int source) {
        LogUtil.D(TAG, "onUSBMusicScanFinish source:" + source);
        // Only the status changes; the collected list is kept.
        usbStatus.put(USB + source, 2);
    }

    /**
     * Synchronized on the manager, the same monitor used by onUSBStatusChange and the insert in
     * onCopyComplete.
     */
    public synchronized void onUSBMusicScanProcess(int source, List<MediaInfo> mediaInfos) {
        LogUtil.D(TAG, "onUSBMusicScanProcess source:" + source);
        usbStatus.put(USB + source, 1);
        CopyOnWriteArrayList<MusicInfo> usbMusics = musicMaps.get(USB + source);
        // Creates the list if no connect event created it first.
        if (usbMusics == null) {
            usbMusics = new CopyOnWriteArrayList<>();
            musicMaps.put(USB + source, usbMusics);
        }
        for (MediaInfo info : mediaInfos) {
            MusicInfo musicInfo = new MusicInfo();
            String playUrl = info.getPath();
            // Example: source 2 gives the id "USB2" followed by the 16-character MD5 of the path.
            musicInfo.setSongId(USB + source + MD5Util.md5Decode16(playUrl, "UTF-8"));
            musicInfo.setPlayUrl(info.getPath());
            musicInfo.setAlbumName(info.getAlbum());
            musicInfo.setSongName(info.getTitleName());
            SingerInfo singerInfo = new SingerInfo();
            singerInfo.setSingerName(info.getArtist());
            List<SingerInfo> singerInfoList = new ArrayList<>();
            singerInfoList.add(singerInfo);
            musicInfo.setSingerInfoList(singerInfoList);
            // The display name keeps the leading slash, so "/m/a.mp3" gives "/a.mp3"; a path whose
            // only slash is at index 0 gets none.
            if (!TextUtils.isEmpty(playUrl) && playUrl.lastIndexOf("/") > 0) {
                musicInfo.setDisplayName(playUrl.substring(playUrl.lastIndexOf("/")));
            }
            musicInfo.setSource(USB + source);
            ContentValues values = new ContentValues();
            values.put("source", musicInfo.getSource());
            values.put("songId", musicInfo.getSongId());
            LogUtil.D(TAG, "onUSBMusicScanProcess musicInfo:" + musicInfo.toString());
            // Only rows that already have this playUrl are updated to the USB source and id;
            // nothing is inserted.
            db.update("music_table", values, " playUrl = ? ", new String[]{(playUrl)});
            // Duplicate detection depends on MusicInfo equality, so repeated batches add each
            // track once only if equals matches.
            if (!usbMusics.contains(musicInfo))
                usbMusics.add(musicInfo);
        }
    }

    public void onUSBMusicScanStart(int source) {
        LogUtil.D(TAG, "onUSBMusicScanStart source:" + source);
        usbStatus.put(USB + source, 1);
    }

    public synchronized void onUSBStatusChange(int source, int status) {
        LogUtil.D(TAG, "onUSBStatusChange source:" + source);
        LogUtil.D(TAG, "onUSBStatusChange status:" + status);
        if (status == 1) {
            usbStatus.put(USB + source, 3);
            // Connecting replaces any earlier list with an empty one, discarding previous scan
            // results.
            musicMaps.put(USB + source, new CopyOnWriteArrayList<MusicInfo>());
        } else if (status == 0) {
            usbStatus.put(USB + source, 4);
            // After a disconnect, getLocalMusics for this source returns null.
            musicMaps.remove(USB + source);
        }
    }

    public List<MusicInfo> searchMusic(String keyword) {
        LogUtil.D(TAG, "searchMusic keyword:" + keyword);
        List<MusicInfo> results = new ArrayList<>();
        // An empty or null keyword returns an empty list rather than every track.
        if (TextUtils.isEmpty(keyword)) {
            return results;
        }
        // Searches every stored source, local and each USB list.
        for (List<MusicInfo> musicInfos : musicMaps.values()) {
            if (musicInfos == null)
                continue;
            for (MusicInfo musicInfo : musicInfos) {
                // A null entry stops the scan of that list instead of skipping one item.
                if (musicInfo == null)
                    break;
                LogUtil.D(TAG, "searchMusic musicInfo:" + musicInfo.toString());
                // A case-sensitive substring match on album, song or display name; artist is not
                // searched.
                if (musicInfo.getAlbumName() != null && musicInfo.getAlbumName().indexOf(keyword) >= 0 ||
                        musicInfo.getSongName() != null && musicInfo.getSongName().indexOf(keyword) >= 0 ||
                        musicInfo.getDisplayName() != null && musicInfo.getDisplayName().indexOf(keyword) >= 0) {
                    results.add(musicInfo);
                }
            }
        }
        return results;
    }


}
