package com.iflytek.autofly.mediarpc;

parcelable AudioParcel;
