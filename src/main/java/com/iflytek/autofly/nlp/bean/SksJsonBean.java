/*
 * Holds a nested search result: a list of keyword entries and a typed container of entries. Each
 * keyword entry has an item and a score, both kept as strings. Each container entry carries an
 * integer id and a list of dimension values. The classes only store what their setters receive and
 * never validate, convert or default a value, so every list and string starts as null and the id
 * starts as 0.
 */
package com.iflytek.autofly.nlp.bean;

import java.util.List;

public class SksJsonBean {

    private List<KeywordsBean> keywords;
    private ListBeanX list;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public ListBeanX getList() {
        return list;
    }

    public void setKeywords(List<KeywordsBean> keywords) {
        this.keywords = keywords;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public static class KeywordsBean {

        private String item;
        /**
         * The score is a string, so a caller must parse it before comparing scores numerically.
         */
        private String score;

        public String getItem() {
            return item;
        }

        public String getScore() {
            return score;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Wraps the entry list together with a type string that labels it; SksJsonBean.getList returns
     * this wrapper, not the entries themselves.
     */
    public static class ListBeanX {

        private List<ListBean> list;
        private String type;

        public List<ListBean> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ListBean {

            private int id;
            private List<DimensionBean> dimension;

            public int getId() {
                return id;
            }

            public List<DimensionBean> getDimension() {
                return dimension;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDimension(List<DimensionBean> dimension) {
                this.dimension = dimension;
            }

            public static class DimensionBean {

                private String val;

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }
    }
}
