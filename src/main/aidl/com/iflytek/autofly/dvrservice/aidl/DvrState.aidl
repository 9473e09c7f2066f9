package com.iflytek.autofly.dvrservice.aidl;

parcelable DvrState;
