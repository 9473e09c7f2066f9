/*
 * Models the program home screen in three parts. A category block wraps a list of type id and name
 * pairs, a list of selection groups each holds albums with a cover, and a list of zones each has
 * an id and a name. Each part comes from its own getter and is null when its section was never
 * filled.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 节目首页：分类、精选、专区
 */
public class ProgramHomeEntity {
    private TypeDataBean typeData;
    private List<SelectionListBean> selectionList;
    private List<ZoneListBean> zoneList;

    public TypeDataBean getTypeData() {
        return typeData;
    }

    public List<SelectionListBean> getSelectionList() {
        return selectionList;
    }

    public List<ZoneListBean> getZoneList() {
        return zoneList;
    }

    /**
     * Adds one level of nesting, so categories are read as getTypeData().getTypeList(). A missing
     * block gives null at the first step, and calling the second step then throws.
     */
    public static class TypeDataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class TypeListBean {
            private String typeId;
            private String typeName;

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }

    public static class SelectionListBean {
        private List<AlbumListBean> albumList;

        public List<AlbumListBean> getAlbumList() {
            return albumList;
        }

        /**
         * Only cover has a getter; albumId is held but cannot be read from outside.
         */
        public static class AlbumListBean {
            private String albumId;
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }

    public static class ZoneListBean {
        private String zoneId;
        private String zoneName;

        public String getZoneId() {
            return zoneId;
        }

        public String getZoneName() {
            return zoneName;
        }
    }
}
