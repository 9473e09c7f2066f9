package com.iflytek.cata;

interface ICataRemoteListener {
    void onMsgProc(int msg, int code, String result);
}
