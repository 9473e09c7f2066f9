/*
 * Contract for one album tab, implemented by LibTabPersenter. The presenter loads albums for a
 * category id, and the view receives the list, a page state and playback-change notices, with
 * setAlbumData called before showPageStatus(SHOW_CONTENT).
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.program.constants.PageState;

import java.util.List;

public class LibTabContract {

    public interface View extends BaseView {

        void setAlbumData(List<ProgramAlbum> alist);

        void showPageStatus(PageState state);

        /**
         * LibTabPersenter calls this only for player state codes 5, 1 and 3.
         */
        void playStateChange();
    }

    public interface Presenter extends BasePresenter<LibTabContract.View> {

        void getAlbumList(String categoryId);
    }
}
