/*
 * Declares a search presenter that runs combined or per-kind searches for songs, disses and
 * albums. It also manages hot and history words, opens album or diss song lists, and starts
 * playback. Each result type has its own View callback.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.entity.music.MusicAlbumRes;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;

import java.util.List;

public class MusicSearchContract {
    public interface Presenter {
        public void search(String key);

        public void searchSong(String key);

        public void searchDisses(String key);

        public void searchAlbums(String key);

        public void getHotWords();

        public void getHistoryWords();

        /**
         * History words saved here are later read by getHistoryWords and shown through
         * showHistory.
         */
        void saveSearchWord(String key);

        void getSongListByAlbumId( String albumId);

        public void getSongListByDissId(String dissId);

        /**
         * The view's clearHistory is the matching callback for emptying the shown history.
         */
        void clearAllHIstoryWords();

        public void playSong(List<MusicInfo> musicList, int playingCount);
    }

    public interface View {
        public void showSongs(MusicMaybeLoveInfoEntity res);

        public void showDisses(MusicMineEntity res);

        public void showAlbums(MusicAlbumRes res);

        public void showHotWord(List<String> words);

        public void showHistory(List<String> words);

        void clearHistory();
    }
}
