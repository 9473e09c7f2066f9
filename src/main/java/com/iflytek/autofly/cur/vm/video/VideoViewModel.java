/*
 * Holds an application Context passed in at construction; nothing else uses it.
 */
package com.iflytek.autofly.cur.vm.video;

import android.content.Context;

public class VideoViewModel {
    private Context mAppContext;

    public VideoViewModel(Context applicationContext) {
        mAppContext = applicationContext;
    }
}
