package com.iflytek.autofly.tboxservice.aidl;

interface INetworkCallBack {

}
