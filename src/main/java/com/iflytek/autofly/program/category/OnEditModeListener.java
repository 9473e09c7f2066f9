/*
 * Callback told whether edit mode has just been entered or left.
 */
package com.iflytek.autofly.program.category;

public interface OnEditModeListener {

    void onEditModeChanged(boolean isInEditMode);

}
