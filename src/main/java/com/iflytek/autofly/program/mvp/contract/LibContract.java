/*
 * Declares the library screen's contract. The view can refresh its tabs, show category entries and
 * open the category screen, and the presenter fetches categories. LibPresenter implements both
 * presenter methods with empty bodies.
 */
package com.iflytek.autofly.program.mvp.contract;

import com.iflytek.autofly.base.BasePresenter;
import com.iflytek.autofly.base.BaseView;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

import java.util.List;

public class LibContract {

    public interface View extends BaseView {

        void refreshTabData();

        void setCategoryList(List<CategoryListEntity.TypeInfoEntity> typeInfoList);

        void startCategoryActivity();
    }

    public interface Presenter extends BasePresenter<LibContract.View> {

        void getProgramCategoryList();

        void getCategoryAndStart();
    }
}
