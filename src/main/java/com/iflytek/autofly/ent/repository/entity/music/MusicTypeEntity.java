/*
 * Holds a list of TypeInfoBean entries, each a named type with a picture URL and a list of
 * CategoryBean items carrying a category id, type, top id and picture URL. TypeInfoBean.isTop
 * reads the first category to decide its result. Both inner classes extend MusicSelectBaseBean and
 * need an enclosing MusicTypeEntity to be created.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

public class MusicTypeEntity {
    private List<TypeInfoBean> typeInfoList;

    public List<TypeInfoBean> getTypeInfoList() {
        return typeInfoList;
    }

    public void setTypeInfoList(List<TypeInfoBean> typeInfoList) {
        this.typeInfoList = typeInfoList;
    }
    public class TypeInfoBean extends MusicSelectBaseBean {
        private List<CategoryBean> catagoryArray;
        private String type;
        private String name;
        /**
         * The initial true is overwritten on every isTop() call, so it never decides the result,
         * and no setter changes it.
         */
        private boolean isTop = true;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        private String picUrl;


        // A type is top-level when its first category carries no id.
        public boolean isTop() {
            // Needs catagoryArray to be non-null and non-empty: a null list throws
            // NullPointerException and an empty one throws IndexOutOfBoundsException. For example,
            // a first category with id "12" gives false, and one with a null id gives true,
            // whatever later entries hold.
            if (catagoryArray.get(0).getCategoryId() == null)
                isTop = true;
            else
                isTop = false;
            return isTop;
        }

        public List<CategoryBean> getCatagoryArray() {
            return catagoryArray;
        }

        public void setCatagoryArray(List<CategoryBean> catagoryArray) {
            this.catagoryArray = catagoryArray;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class CategoryBean extends MusicSelectBaseBean {
        private String categoryId;
        private String type;
        private String topId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        private String picUrl;


        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTopId() {
            return topId;
        }

        public void setTopId(String topId) {
            this.topId = topId;
        }
    }
}
