package com.iflytek.autofly.cockpitservice.aidl;

parcelable CockpitMessage;
