/*
 * Lists program categories. Each TypeInfoEntity holds an id, a name and two colour strings.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 节目分类列表
 */
public class CategoryListEntity {
    private List<TypeInfoEntity> typeInfoList;

    public List<TypeInfoEntity> getTypeInfoList() {
        return typeInfoList;
    }

    public static class TypeInfoEntity {
        private String typeId;
        private String typeName;
        private String colorName;
        private String colorValue;

        /**
         * Sets only the id and the name, so colorName and colorValue stay null for categories
         * built this way. Callers that read colours must handle null.
         */
        public TypeInfoEntity(String typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getColorName() {
            return colorName;
        }

        public String getColorValue() {
            return colorValue;
        }
    }
}
