package com.iflytek.cata;

import com.iflytek.interfaces.ICataListener;

/**
 * Two ways to query: searchSync returns the result string itself. searchAsync returns only a call
 * status, 0 on success or negative on failure.
 */
public interface CataSearchInst {
    /**
     * 创建搜索实例
     * @param cataSearchEntityJson 搜索json格式串
     * @param listener 创建搜索实例结果回调
     * @return 0 创建成功
     *         <0 搜索实例创建失败
     */
    int create(String cataSearchEntityJson, ICataListener listener);

    /**
     * 创建搜索实例
     * @param cataSearchEntityJson 搜索json格式串
     * @param territory 输出域名
     * @param listener 创建搜索实例结果回调
     * @return 0 创建成功
     *         <0 搜索实例创建失败
     */
    int createEx(String cataSearchEntityJson,int territory, ICataListener listener);

    /**
     * 销毁搜索实例
     * @return 0 销毁成功
     *         <0 销毁失败码
     */
    int destroy();

    int setParam(int paramKey, int paramValue);

    /**
     * 同步搜索词接口
     * @param queryStr 搜索词
     * @return 搜索结果串
     */
    String searchSync(String queryStr);

    /**
     * 异步搜索词接口
     * @param queryStr 搜索词
     * @return 0 调用成功
     *         <0 调用失败码
     */
    int searchAsync(String queryStr);
}
