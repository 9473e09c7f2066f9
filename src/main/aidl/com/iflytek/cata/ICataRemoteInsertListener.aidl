package com.iflytek.cata;

interface ICataRemoteInsertListener {
    void cataInsertInit(int resultCode);
    void cataInsertResult(int resultCode);
    void cataRecreateResult(int resultCode);
    void cataInsertDestroy(int resultCode);
}
