/*
 * Pairs a presenter that loads all sort categories and then the disses of one class id with a view
 * that shows each result. Both extend the base presenter and view.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.List;

public class SongListSortsContract {
    public interface Presenter extends BasePresenter<View> {
        void getAllSorts();

        void getDissList(String classId);
    }

    public interface View extends BaseView {
        /**
         * Uses the same CategoryBean element type that SortsListAdapter displays.
         */
        void showSorts(List<MusicTypeEntity.CategoryBean> list);

        void showSongsList(MusicMineEntity entity);
    }
}
