/*
 * Pairs a view that is handed favorite, recent and purchased album lists plus login state with a
 * presenter that returns the same three lists and plays a chosen album. The lists can be pushed
 * through the on...ListUpdate callbacks or pulled through the presenter's getters.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.List;

public class MyProgramContract {

    public interface View extends BaseView {
        void onFavorListUpdate(List<ProgramAlbum> programs);

        void onHistoryListUpdate(List<ProgramAlbum> programs);

        void onBuyListUpdate(List<ProgramAlbum> programs);

        void showContent(boolean idLogin);

        void loginStateChange(boolean isLogin);

        void notifiListDataChange();
    }

    public interface Presenter extends BasePresenter<MyProgramContract.View> {
        List<ProgramAlbum> getFavorList();

        List<ProgramAlbum> getRecentList();

        List<ProgramAlbum> getBuyList();

        void playAlbum(ProgramAlbum album);
    }
}
