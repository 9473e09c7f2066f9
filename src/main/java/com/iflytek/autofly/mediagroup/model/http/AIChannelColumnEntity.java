/*
 * Data holder for a column list response: a total count plus a list of entries, each carrying its
 * text, source, creator, type, id and two timestamps. Getters and setters only store and return
 * values, so the list stays null until it is set, and nothing checks that total matches the list
 * size.
 */
package com.iflytek.autofly.mediagroup.model.http;

import java.util.List;

public class AIChannelColumnEntity {

    /**
     * Count as reported with the response, kept separately and never derived from the list length.
     */
    private int total;
    private List<ColumnBean> hitokotoInfoList;

    public List<ColumnBean> getHitokotoInfoList() {
        return hitokotoInfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setHitokotoInfoList(List<ColumnBean> hitokotoInfoList) {
        this.hitokotoInfoList = hitokotoInfoList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries can be built without an enclosing AIChannelColumnEntity, which
     * lets the Gson converter set up in HttpHolder create them directly.
     */
    public static class ColumnBean {

        private String createdAt;
        private String creator;
        private String from;
        private String hitokoto;
        private int id;
        private String type;
        /**
         * Kept as a long, while createdAt is kept as a String, so the two timestamps arrive in
         * different forms.
         */
        private long uploadAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreator() {
            return creator;
        }

        public String getFrom() {
            return from;
        }

        public String getHitokoto() {
            return hitokoto;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public long getUploadAt() {
            return uploadAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setHitokoto(String hitokoto) {
            this.hitokoto = hitokoto;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUploadAt(long uploadAt) {
            this.uploadAt = uploadAt;
        }
    }
}
