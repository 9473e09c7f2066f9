package com.iflytek.autofly.ent.cata;

/**
 * 模式说明
 */
public enum SearchMode {
    /**
     * 全部都查
     */
    ALL_MODE,
    /**
     * 只查本地
     */
    LOCAL_MODE,
    /**
     * 只查在线
     */
    ONLINE_MODE
}
