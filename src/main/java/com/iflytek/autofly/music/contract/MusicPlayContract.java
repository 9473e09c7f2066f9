/*
 * Declares playback controls for the player screen, including progress, seek, volume, play mode,
 * previous and next, and resume and stop. It also covers fetching music info, lyrics and saved
 * state. The View is told when progress, info or details change and receives lyric rows and save
 * results.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.music.util.lyric.LrcRow;

import java.util.List;

public class MusicPlayContract {


    public interface Presenter {
        public void getProgress();

        void showPlayingTime();

        void showSongList();

        public void getPlayList();

        public void font();

        public void next();

        public void chargePlayingMode();

        public void resume();

        public void stop();

        public void chargePlayingVoice(int i);

        public void seek(int i);

        public void getMusicInfo();

        public void getAllTime();

        /**
         * The answer comes back through showSaved(boolean).
         */
        public void isSaved(String musicId);

        /**
         * The flag picks save or cancel, and saveResult reports both the outcome and whether it
         * was an add.
         */
        void saveOrCancel(boolean saveOrCancel, MusicInfo musicInfo);

        public void getSongLyric(String musicId);

    }

    public interface View {
        void showProgress();

        void showMusicInfo();

        void saveResult(boolean result, boolean isAdd);

        void showSaved(boolean isSave);

        void showSongDetail();

        void showLy(List<LrcRow> list);
    }
}
