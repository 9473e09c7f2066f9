/*
 * Pairs a presenter that loads one diss's songs by id with a view that receives them as a
 * MusicMaybeLoveInfoEntity. Both build on the base presenter and view types.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;

public class SongListDetailContract {
    public interface Presenter extends BasePresenter<View> {
        void getSongListByDissId(String dissId);
    }

    public interface View extends BaseView {
        void showSongListDetail(MusicMaybeLoveInfoEntity entity);
    }
}
