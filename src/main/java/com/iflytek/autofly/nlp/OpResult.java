package com.iflytek.autofly.nlp;

/**
 * 业务操作结果回调
 */
public interface OpResult<T> {
    /**
     * 操作回调
     * @param data 结果数据
     * @param requestCode 请求码
     */
    void onResult(T data, int requestCode);
}
