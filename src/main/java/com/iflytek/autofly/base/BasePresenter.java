package com.iflytek.autofly.base;

/**
 * 基础presenter.
 */
public interface BasePresenter<V extends BaseView> {
    /**
     * 将View附加到Presenter
     */
    void attachView(V view);

    /**
     * 解除附加
     */
    void detachView();
}
