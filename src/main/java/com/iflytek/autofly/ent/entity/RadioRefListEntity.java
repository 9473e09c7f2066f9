/*
 * Three levels of nested lists form a tree: cities, then dict groups within each city, then code
 * and name pairs within each group. Every level keeps its children in a field called list. All
 * lists and strings start null until JSON or setters fill them.
 */
package com.iflytek.autofly.ent.entity;

import java.util.List;

/**
 * 频率及频率档位实体
 */
public class RadioRefListEntity {

    private List<CityRadioRefListEntity> list;

    public List<CityRadioRefListEntity> getList() {
        return list;
    }

    public void setList(List<CityRadioRefListEntity> list) {
        this.list = list;
    }

    /**
     * Groups the dict entries that belong to one city.
     */
    public static class CityRadioRefListEntity {

        private List<DictRadioRefListEntity> list;
        private String city;

        public List<DictRadioRefListEntity> getList() {
            return list;
        }

        public void setList(List<DictRadioRefListEntity> list) {
            this.list = list;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Groups code and name pairs under one dict value.
         */
        public static class DictRadioRefListEntity {

            private List<RadioRefEntity> list;
            private String dict;

            public List<RadioRefEntity> getList() {
                return list;
            }

            public void setList(List<RadioRefEntity> list) {
                this.list = list;
            }

            public String getDict() {
                return dict;
            }

            public void setDict(String dict) {
                this.dict = dict;
            }

            /**
             * Leaf of the tree, pairing a code with a name.
             */
            public static class RadioRefEntity {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
