/*
 * Groups int setting values in two nested interfaces: one picks the dict model, the other picks
 * which processing status a query covers. Both use 0 for combined cloud and local, 1 for cloud and
 * 2 for local.
 */
package com.iflytek.autofly.voicecore;

public interface SrConstant {

    /**
     * 关联dict文件设置，默认使用混合语法，为此默认值=0。
     *
     */
    interface SrDictMode{
        /**
         * 本地与云端相结合
         */
        int CLOUD_WITH_LOCAL = 0;
        /**
         * 云端模型，
         */
        int CLOUD = 1;
        /**
         * 本地模型，
         */
        int LOCAL = 2;
    }

    /**
     * 查询各数据更新处理状态的相关设置
     *
     */
    interface SrStatusMode{
        /**
         * 本地与云端相结合 ，默认情况
         */
        int CLOUD_WITH_LOCAL = 0;

        /**
         * 标识对云端处理状态的查询
         */
        int CLOUD = 1;
        /**
         * 标识对本地处理状态的查询
         */
        int LOCAL = 2;
    }
}
