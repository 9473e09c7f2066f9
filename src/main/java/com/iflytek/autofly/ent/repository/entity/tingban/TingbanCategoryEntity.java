/*
 * Holds one category listing read from a Gson-parsed response: a source name, a logo URL, an int
 * total and a list of type entries. Each type entry is an id and a name.
 */
package com.iflytek.autofly.ent.repository.entity.tingban;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals and hashCode. It does not generate toString, because one
 * is written out below.
 */
@Data
public class TingbanCategoryEntity {
    private String sourceName;
    private String logoUrl;
    private int total;
    /**
     * Gson fills this list from whichever of typeInfoList, list or RankItemList appears in the
     * JSON, and writes it back as typeInfoList. If more than one appears, the last one read wins.
     */
    @SerializedName(alternate = {"list", "RankItemList"}, value = "typeInfoList")
    private List<TingbanTypeInfo> typeInfoList;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TingbanCategoryEntity{");
        sb.append("sourceName='").append(sourceName).append('\'');
        sb.append(", logoUrl='").append(logoUrl).append('\'');
        sb.append(", total=").append(total);
        sb.append(", typeInfoList=").append(typeInfoList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Has no equals or hashCode, so entries compare by identity. The Lombok equals of the outer
     * class compares these lists element by element, so it matches only the same entry objects.
     */
    public static class TingbanTypeInfo {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("TingbanTypeInfo{");
            sb.append("typeId='").append(typeId).append('\'');
            sb.append(", typeName='").append(typeName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
