/*
 * Holds only the Context passed to its constructor and defines no other state or behaviour.
 */
package com.iflytek.autofly.cur.vm.atmosphere;

import android.content.Context;

/**
 * Describe: 情感化ViewModel
 */
public class EmotionViewModel {

    private Context mAppContext; // Application Context

    public EmotionViewModel(Context context) {
        mAppContext = context;
    }
}
