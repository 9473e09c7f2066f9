package com.iflytek.autofly.collector;

import android.util.SparseArray;

/**
 * 轴数据上报接口  基类
 * <p>
 * 提供上报数据包封装
 * <p>
 * 提供上报sdk的方法
 */
@SuppressWarnings({"unused"})
interface DataUploader {
    /**
     * @param obj       要上传的数据体
     * @param eid       要上传的数据对应的类型
     * @param sparseArray 上传一个数据需要多类型传递的时候用，不能用HANSHMAP,HANSHMAP初始化之后位置会发生变化，树/链表结构
     * @return json  传递到零象sdk的数据
     */

    String buildData(Object obj, String eid, SparseArray sparseArray);
    /**
     * 发送数据方法
     *
     * @param json 要发送的数据
     * @return 是否发送成功
     */

    boolean sendData(String json);

}
