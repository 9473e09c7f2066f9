package com.iflytek.autofly.mediarpc;

// Declared for the AIDL that names it; its Java (with the Stub) is written by hand.
interface IDownLoadCallback {
}
