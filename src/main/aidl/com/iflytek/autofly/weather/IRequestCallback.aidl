package com.iflytek.autofly.weather;

interface IRequestCallback {
    void onFail(String code);
}
