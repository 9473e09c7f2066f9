package com.iflytek.autofly.mediascanservice.aidl;

parcelable MediaInfo;
