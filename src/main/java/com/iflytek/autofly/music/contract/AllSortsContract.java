/*
 * Pairs a presenter that fetches all music sorts with a view that receives a list of TypeInfoBean.
 * Both build on the shared base presenter and view, and the presenter is typed to this View.
 */
package com.iflytek.autofly.music.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.List;

public class AllSortsContract {
    public interface Presenter extends BasePresenter<View> {
        void getAllSorts();
    }

    public interface View extends BaseView {
        void showMoreClassView(List<MusicTypeEntity.TypeInfoBean> entity);
    }
}
