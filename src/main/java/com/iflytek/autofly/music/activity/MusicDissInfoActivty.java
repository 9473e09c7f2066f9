/*
 * Runs only the base activity's creation step, sets no layout, and ignores clicks.
 */
package com.iflytek.autofly.music.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.iflytek.autofly.base.BaseActivity;

public class MusicDissInfoActivty extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {

    }
}
