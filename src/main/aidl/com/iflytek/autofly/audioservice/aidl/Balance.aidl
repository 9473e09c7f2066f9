package com.iflytek.autofly.audioservice.aidl;

parcelable Balance;
