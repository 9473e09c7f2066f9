/*
 * Declares a presenter that takes a diss id to list disses or their songs, and a view that
 * receives a MusicMineEntity. Neither interface extends the base types.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;

public class MusicClassContract {

    public interface Presenter {
        void getDissList(String dissId);

        void getSongListByDissId(String dissId);
    }

    public interface View {
        void showDissList(MusicMineEntity entity);
    }

}
