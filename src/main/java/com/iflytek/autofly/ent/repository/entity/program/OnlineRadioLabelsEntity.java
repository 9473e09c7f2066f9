/*
 * Lists online radio categories, each an OnlineRadioLabel with an id and a display name.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 网络电台分类
 */
public class OnlineRadioLabelsEntity {
    private List<OnlineRadioLabel> list;

    public List<OnlineRadioLabel> getList() {
        return list;
    }

    /**
     * Has setters as well as getters, so labels can be built or changed in code. Nothing checks
     * the ids for null or duplicates.
     */
    public static class OnlineRadioLabel {
        private String radioCategoryId;
        private String radioCategoryName;

        public String getRadioCategoryId() {
            return radioCategoryId;
        }

        public void setRadioCategoryId(String radioCategoryId) {
            this.radioCategoryId = radioCategoryId;
        }

        public String getRadioCategoryName() {
            return radioCategoryName;
        }

        public void setRadioCategoryName(String radioCategoryName) {
            this.radioCategoryName = radioCategoryName;
        }
    }
}
