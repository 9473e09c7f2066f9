package com.iflytek.cata;

import com.iflytek.interfaces.ICataListener;

/**
 * Every method returns 0 on success and a negative code on failure. Entity words added through
 * addIdxEntity only take effect once endIdxEntity submits the update task. In the Ex variants, a
 * flags value of 1 forces the index file to be rebuilt.
 */
public interface CataIndexInst {
    /**
     * 创建索引
     * @param cataIndexEntityJson
     * @param listener 创建索引回调
     * @return 0 创建成功
     *         <0 创建失败码
     */
    int create(String cataIndexEntityJson, ICataListener listener);

    /**
     * 创建带有索引重建标识的索引
     * @param cataIndexEntityJson
     * @param flags 索引重建标识，1表示强制索引文件重建
     * @param listener 创建索引回调
     * @return 0 创建成功
     *         <0 创建失败码
     */
    int createEx(String cataIndexEntityJson, int flags, ICataListener listener);

    /**
     * 销毁索引
     * @return 0 销毁索引成功
     *         <0 销毁索引失败码
     */
    int destroy();

    /**
     * 实体添加词
     * @param entityName 实体名称
     * @return 0 添加实体词成功
     *         <0 添加词失败码
     */
    int addIdxEntity(String entityName);

    /**
     * 结束实体词添加，发起更新任务，更新索引文件
     * 需要在完成所有实体词添加后调用，否则已添加词无效
     * @return 0 提交更新任务成功
     *         <0 更新索引失败码
     */
    int endIdxEntity();

    /**
     * 实体删除词
     * @param entityName 实体名称
     * @return 0 删除词成功
     *         <0 删除词失败码
     */
    int delIdxEntity(String entityName);

    /**
     * 强制升级索引。
     * 当索引资源与transcoder文件不兼容时调用
     * @param cataIndexEntityJson
     * @param listener 创建索引回调
     * @return 0 提交索引升级成功
     *         <0 更新索引失败码
     */
    int reCreate(String cataIndexEntityJson, ICataListener listener);

    /**
     * 强制升级索引。
     * 当索引资源与transcoder文件不兼容时调用
     * @param cataIndexEntityJson
     * @param flags 索引重建标识，1表示强制索引文件重建
     * @param listener 创建索引回调
     * @return 0 提交索引升级成功
     *         <0 更新索引失败码
     */
    int reCreateEx(String cataIndexEntityJson, int flags, ICataListener listener);
    
    /**
     * 删除索引 
     */
    int drop();
}
