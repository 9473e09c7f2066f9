/*
 * Singleton that looks up a song by name in the SD card list, then in the USB list, and starts
 * playback from the first source where DeviceViewModel finds it. The instance is created lazily
 * through a holder class, and its constructor starts a HandlerThread named search_local that backs
 * mHandlerTask. The search itself runs on the caller's thread.
 */
package com.iflytek.autofly.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.DeviceViewModel;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import java.util.List;

public class SearchLocalSongsUtil {
    private static final int EMPTY_DATA = -1;
    private static class SearchSongsManagerHolder {
        private static final SearchLocalSongsUtil instance = new SearchLocalSongsUtil();
    }

    Handler mHandlerTask;

    private SearchLocalSongsUtil(){
        HandlerThread handlerThread = new HandlerThread("search_local");
        handlerThread.start();
        mHandlerTask = new Handler(handlerThread.getLooper());
    }

    public static SearchLocalSongsUtil getInstance(){
        return SearchSongsManagerHolder.instance;
    }

    private boolean searchByName(DataType sourceType, List<AudioMeta> mList, String songName) {
        // A null or empty list skips the search for that source and returns false.
        if(mList!=null&&!mList.isEmpty()) {
            DeviceViewModel model = MainViewModel.getInstance().getDeviceViewModel();
            // SDCARD maps to LOCAL_MUSIC and any other type to USB_MUSIC; the index comes from the
            // view model's own search and is then used as a position in mList.
            int index = model.searchLocalSongs(sourceType == DataType.SDCARD
                    ? AudioChannelManager.AudioSource.LOCAL_MUSIC : AudioChannelManager.AudioSource.USB_MUSIC, songName);
            // An index equal to EMPTY_DATA (-1) means no match, and nothing is played.
            if (index != EMPTY_DATA) {
                MainViewModel.getInstance().getDeviceViewModel().playList(sourceType, mList, index);
                return true;
            }
        }
        return false;
    }

    public boolean searchSong(String name,List<AudioMeta> sdcardMusicList,List<AudioMeta> usbMusicList){
        boolean res = false;
        // The || short-circuits, so USB is searched only when the SD card search fails, and a song
        // on both sources plays from the SD card.
        if (searchByName(DataType.SDCARD, sdcardMusicList, name)||
                searchByName(DataType.USB, usbMusicList, name)) {
            res=true;
        }
        return res;
    }
}
