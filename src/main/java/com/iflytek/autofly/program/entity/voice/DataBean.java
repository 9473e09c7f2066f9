/*
 * Holds the list of ResultBean album hits, which is null unless populated.
 */
package com.iflytek.autofly.program.entity.voice;

import java.util.List;

/**
 * 语义搜索到的专辑
 */
public class DataBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }
}
