/*
 * Callback told that online data changed, naming the data type.
 */
package com.iflytek.autofly.mediagroup.model.util.listener;

public interface OnlineDataChangeListener {

    void onlineDataChange(String type);
}
