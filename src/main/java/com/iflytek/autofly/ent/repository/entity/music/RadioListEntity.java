/*
 * Wraps a list of radio entries, each holding an id and a name. Only the id has a getter, so
 * radioName cannot be read from outside.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

/**
 * 音乐随心听电台列表
 */
public class RadioListEntity {
    private List<RadioInfoBean> radioList;

    public List<RadioInfoBean> getRadioList() {
        return radioList;
    }

    public static class RadioInfoBean {
        private String radioId;
        private String radioName;

        public String getRadioId() {
            return radioId;
        }
    }
}
