package com.iflytek.autofly.ent;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

public enum ENT {
    @SuppressLint("StaticFieldLeak") I;

    private EntConfig mConfig;
    private Context mContext;

    @NonNull
    public EntConfig getConfig() {
        return mConfig;
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    public void init(@NonNull Context context) {
        init(context, EntConfig.DEFAULT_CONFIG);
    }

    public void init(@NonNull Context context, EntConfig config) {
        // Keeping the application context stops the singleton from holding on to an Activity, and
        // SharePreferenceUtil is set up with it before the config is stored.
        mContext = context.getApplicationContext();
        SharePreferenceUtil.I.init(mContext);
        mConfig = config;
    }
}
