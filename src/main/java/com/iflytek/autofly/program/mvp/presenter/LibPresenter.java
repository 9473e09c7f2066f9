/*
 * Implements the library presenter contract on BasePresenterImpl; both methods have empty bodies
 * and touch neither state nor the view.
 */
package com.iflytek.autofly.program.mvp.presenter;

import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.program.mvp.contract.LibContract;

public class LibPresenter extends BasePresenterImpl<LibContract.View> implements LibContract.Presenter {


    @Override
    public void getProgramCategoryList() {

    }

    @Override
    public void getCategoryAndStart() {

    }
}
