/*
 * Facade for the music screens over local history and play-list storage, favourites, and USB or SD
 * card music. Each call delegates to a shared repository or manager and mostly passes list id 112.
 * The Context overload of getInstance doubles as setup. It stores the context and USB manager on
 * the lazily made singleton, initialises history and play list, and loads favourites on a new
 * thread when an account is logged in. Only that overload sets the USB manager, so it must run
 * before any USB or scan method.
 */
package com.iflytek.autofly.mediagroup.model.dm;

import android.content.Context;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.listener.IMusicDataListener;
import com.iflytek.autofly.ent.repository.FavorDataManager;
import com.iflytek.autofly.ent.repository.LocalRepository;
import com.iflytek.autofly.ent.repository.MediaScanUtil;
import com.iflytek.autofly.ent.repository.UsbDataManager;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.external.IUsbStatusListener;

import java.util.ArrayList;
import java.util.List;

public class MusicDataManager {


    public static final byte USB1 = 0x01;
    public static final byte USB2 = 0x02;
    public static final String TAG = "MusicDataManager";
    private final int History_Flag = 1;
    private final int Play_Flag = 2;
    private Context context = null;
    private List<MusicInfo> history_list = null;
    private UsbDataManager usbDataManager = null;


    /**
     * Every call repeats the init calls and may start another favourites thread; the returned
     * instance is always the same.
     */
    public static MusicDataManager getInstance(Context context){
        MusicDataManagerHodler.manager.context = context;
        MusicDataManagerHodler.manager.usbDataManager = UsbDataManager.getInstance();
        LocalRepository.getInstance().initAudioHistory(112);
        LocalRepository.getInstance().initAudioPlayList(112);
        if (MusicAccountManager.getInstance().isAccountLogin()) {
            // Favourite loading runs on its own thread, and getInstance returns without waiting
            // for it.
            new Thread() {
                @Override
                public void run() {
                    FavorDataManager.getInstance().initFavorData(1136);
                }
            }.start();
        }
        return MusicDataManagerHodler.manager;
    }

    public void cancelAMusic(MusicInfo info,IAsynActionListener listener) {
        FavorDataManager.getInstance().cancleFavorAudio(112,info,listener);
    }

    public void delHistory(MusicInfo info) {
        LocalRepository.getInstance().deleteAudioHistory(112,info);
    }

    /**
     * Loads the history only on first use. After that the cached list is counted even if storage
     * has changed, unless getHistoryList has since run and refreshed it.
     */
    public int getHistoryCount() {
        if (history_list == null) {
            history_list = getHistoryList();
        }
        return history_list.size();

    }

    public List<MusicInfo> getHistoryList() {
        history_list = LocalRepository.getInstance().getMusicHistory();
        return history_list;
    }


    public List<MusicInfo> getPlayList(int listId) {
        // Only list id 112 is served; any other id returns null rather than an empty list.
        if (listId != 112) return null;
        return LocalRepository.getInstance().getMusicPlayList();
    }


    public List<MusicInfo> getPlayingList() {
        return LocalRepository.getInstance().getMusicPlayList();
    }

    public List<MusicInfo> getSaveList() {
        return FavorDataManager.getInstance().getFavoredMusics();
    }

    public List<MusicInfo> getSdcardMusicList() {
        return usbDataManager.getLocalMusics(-1);
    }

    public List<MusicInfo> getUsbMusicInfo(int usbId) {
        return usbDataManager.getLocalMusics(usbId);
    }

    public int getUsbStatus(int usbId) {
        return usbDataManager.getUsbStatus(usbId);
    }

    public boolean isSave(MusicInfo info) {
        return FavorDataManager.getInstance().isAudioFavored(13,info);
    }

    public void notifiFavorStateListener() {
        // Sends an empty list, not the current favourites. The listener is set only by
        // registerMusicDataListener, so that must be called first.
        mIMusicDataListener.favoredMusicsChanaged(new ArrayList<>());
    }

    IMusicDataListener mIMusicDataListener;

    public void addUsbStorageListener(IUsbStatusListener listener) {

    }

    /**
     * Keeps the listener here and also hands it to the local repository; a second call replaces
     * the kept one.
     */
    public void registerMusicDataListener(IMusicDataListener mIMusicDataListener) {
        this.mIMusicDataListener = mIMusicDataListener;
        LocalRepository.getInstance().registerMusicDataListener(mIMusicDataListener);
    }

    public void saveAMusic(MusicInfo info, IAsynActionListener listener) {
        FavorDataManager.getInstance().favorAudio(112,info,listener);
    }



    /**
     * 音乐扫描更新接口
     */
    public void songs() {
        // Loads the scanned music list and passes it to the USB manager's scan process with the
        // value 3.
        usbDataManager.onUSBMusicScanProcess(3, MediaScanUtil.getInstance().loadMusicInfos());
    }

    public void deleteMusicInfo(MusicInfo info) {
        usbDataManager.deleteAudioFile(info);
    }

    public void addHistory(MusicInfo info) {
        LocalRepository.getInstance().insertAudioHistory(112,info);
    }

    public void addPlayingList(List<MusicInfo> list) {
        // Copies into a list of the base audio type because the repository update takes that type;
        // a null list throws here.
        List<AudioInfo> playing_list = new ArrayList<>();
        playing_list.addAll(list);
        LocalRepository.getInstance().updateAudioPlayList(112,playing_list);
    }

    public void copyMusicInfo(MusicInfo info) {
    }

    public void startUSBMediaScan(int size) {
        // Size 1 selects USB1; any other value, zero or negative included, selects USB2.
        if (size==1){
            usbDataManager.onUSBMusicScanStart(USB1);
        }else{
            usbDataManager.onUSBMusicScanStart(USB2);
        }

    }

    public void stopUSBMediaScan(int size){
        if (size==1){
            usbDataManager.onUSBMusicScanFinish(USB1);
        }else{
            usbDataManager.onUSBMusicScanFinish(USB2);
        }
    }


    private MusicDataManager() {

    }


    private static class MusicDataManagerHodler {
        private static MusicDataManager manager = new MusicDataManager();
    }

    public static MusicDataManager getInstance() {
        return (MusicDataManagerHodler.manager);
    }

}
