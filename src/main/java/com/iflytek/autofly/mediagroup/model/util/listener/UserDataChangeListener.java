/*
 * Callbacks announcing changes to play history, bought items or favorites.
 */
package com.iflytek.autofly.mediagroup.model.util.listener;

public interface UserDataChangeListener {

    void playHistoryDataChange();
    void buyDataChange();
    void favorDataChange();
}
