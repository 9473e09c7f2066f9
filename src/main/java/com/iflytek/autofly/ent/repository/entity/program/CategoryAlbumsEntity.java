/*
 * Describes the albums under a category: an int total kept beside albumList, and that list. The
 * nested AlbumInfoEntity groups one category's id, name and two colour strings with its own album
 * list. Unlike the outer class, it has setters, so code can assemble groups itself without an
 * answer from the server.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.List;

/**
 * 分类下的专辑列表
 */
public class CategoryAlbumsEntity {
    /**
     * Stored apart from albumList, so it need not equal albumList.size(). It reads 0 when never
     * set.
     */
    private int total;
    private List<ProgramAlbum> albumList;

    public int getTotal() {
        return total;
    }

    public List<ProgramAlbum> getAlbumList() {
        return albumList;
    }

    /**
     * 一个分类及其专辑（界面按分类分组显示）
     */
    public static class AlbumInfoEntity {
        private String typeId;
        private String typeName;
        /**
         * Both colour fields are plain strings; nothing checks their format, and either may stay
         * null.
         */
        private String colorName;
        private String colorValue;
        private List<ProgramAlbum> albumList;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getColorValue() {
            return colorValue;
        }

        public void setColorValue(String colorValue) {
            this.colorValue = colorValue;
        }

        public List<ProgramAlbum> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<ProgramAlbum> albumList) {
            this.albumList = albumList;
        }
    }
}
