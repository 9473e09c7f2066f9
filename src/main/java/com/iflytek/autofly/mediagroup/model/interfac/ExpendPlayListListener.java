/*
 * One callback, ExpendPlayList, receiving a boolean isExpend for the play list.
 */
package com.iflytek.autofly.mediagroup.model.interfac;

public interface ExpendPlayListListener {
    void ExpendPlayList(boolean isExpend);
}
