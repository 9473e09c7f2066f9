/*
 * One callback reporting success as a boolean with an untyped result object.
 */
package com.iflytek.autofly.mediagroup.model.interfac;

public interface OnResultListener {

    void onResult(boolean isOK, Object obj);
}
