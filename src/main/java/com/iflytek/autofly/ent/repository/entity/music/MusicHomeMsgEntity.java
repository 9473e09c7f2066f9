/*
 * Holds a result with an int total, a source name, a logo URL and a list of MusicHomeMsgBean
 * entries. Each entry groups two lists: one of TypeInfoBean pairs of type name and category id,
 * and one of ZoneInfoBean pairs of zone id and zone name. The class fills in nothing itself; every
 * list starts null and is set from outside.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

public class MusicHomeMsgEntity {
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real total of zero.
     */
    private int total;
    private String sourceName;
    private String logoUrl;
    private List<MusicHomeMsgBean> data;

    public int getTotal() {
        return total;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<MusicHomeMsgBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setData(List<MusicHomeMsgBean> data) {
        this.data = data;
    }

    /**
     * Non-static, like the two classes below it, so its instances exist only together with an
     * enclosing MusicHomeMsgEntity.
     */
    public class MusicHomeMsgBean {
        private List<TypeInfoBean> typeList;
        private List<ZoneInfoBean> zoneList;

        public List<TypeInfoBean> getTypeList() {
            return typeList;
        }

        public List<ZoneInfoBean> getZoneList() {
            return zoneList;
        }

        public void setTypeList(List<TypeInfoBean> typeList) {
            this.typeList = typeList;
        }

        public void setZoneList(List<ZoneInfoBean> zoneList) {
            this.zoneList = zoneList;
        }
    }

    /**
     * Differs from MusicTypeEntity.TypeInfoBean, which has the same simple name, so imports must
     * pick the right one.
     */
    public class TypeInfoBean {
        private String typeName;
        private String categoryId;

        public String getTypeName() {
            return typeName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    public class ZoneInfoBean {
        private String zoneId;
        private String zoneName;

        public String getZoneId() {
            return zoneId;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
