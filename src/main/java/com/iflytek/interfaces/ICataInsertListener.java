/*
 * Callbacks that report int status codes for index setup, insertion results, teardown and
 * recreation.
 */
package com.iflytek.interfaces;

public interface ICataInsertListener {

    //词条索引引擎初始化状态
    public void cataInsertInit(int what);

    //返回词条索引结果状态
    public void cataInsertResult(int what);

    //返回销毁词条索引状态
    public void cataInsertDestroy(int what);

    public void cataRecreateResult(int what);

}
