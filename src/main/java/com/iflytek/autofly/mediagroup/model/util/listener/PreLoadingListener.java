/*
 * Two callbacks asking the implementer to show or hide loading.
 */
package com.iflytek.autofly.mediagroup.model.util.listener;

public interface PreLoadingListener {
    void showLoading();
    void hideLoading();
}
