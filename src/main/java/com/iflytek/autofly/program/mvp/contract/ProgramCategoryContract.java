/*
 * Contract for the category screen, implemented by CategoryPresenter: on request the presenter
 * fetches categories, and the view gets the filtered list and a page state.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.program.constants.PageState;

import java.util.List;

public class ProgramCategoryContract {

    public interface View extends BaseView {
        void showPageStatus(PageState state);

        /**
         * CategoryPresenter passes its filtered list here, with the PAY entry first, and only when
         * the server list was non-empty.
         */
        void setCategoryList(List<CategoryListEntity.TypeInfoEntity> typeInfoList);
    }

    public interface Presenter extends BasePresenter<ProgramCategoryContract.View> {

        void getProgramCategoryList();
    }
}
