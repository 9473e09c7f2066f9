/*
 * Gson target for station relations grouped by city, then by area dict, then into code and name
 * pairs. Each list field accepts its own key or the key "list" through @SerializedName, so these
 * classes can read payloads that use "list" at every level. Each list field is declared with an
 * empty list, which setters may replace. The three nested classes are inner, not static, so code
 * outside Gson needs a RadioRelationResp instance to create one.
 */
package com.iflytek.autofly.ent.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RadioRelationResp {

    /**
     * 城市列表
     */
    @SerializedName(alternate = {"list"}, value = "cityList")
    private List<CityList> cityList = new ArrayList<>();
    /**
     * 总数
     */
    private int total;

    public List<CityList> getCityList() {
        return cityList;
    }

    public int getTotal() {
        return total;
    }

    public void setCityList(List<CityList> cityList) {
        this.cityList = cityList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One city with its area groups; the group list is read from an "areaList" or "list" key.
     */
    public class CityList {
        @SerializedName(alternate = {"list"}, value = "areaList")
        private List<AreaList> areaList = new ArrayList<>();
        /**
         * 城市
         */
        private String city;

        public List<AreaList> getAreaList() {
            return areaList;
        }

        public String getCity() {
            return city;
        }

        public void setAreaList(List<AreaList> areaList) {
            this.areaList = areaList;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * One dict value with its relations; the relation list is read from a "radioRelationList" or
     * "list" key.
     */
    public class AreaList {
        @SerializedName(alternate = {"list"}, value = "radioRelationList")
        private List<RadioRelation> radioRelationList = new ArrayList<>();
        private String dict;

        public String getDict() {
            return dict;
        }

        public List<RadioRelation> getRadioRelationList() {
            return radioRelationList;
        }

        public void setDict(String dict) {
            this.dict = dict;
        }

        public void setRadioRelationList(List<RadioRelation> radioRelationList) {
            this.radioRelationList = radioRelationList;
        }
    }

    /**
     * Leaf pair of a code and a name, both printed by toString.
     */
    public class RadioRelation {
        /**
         * 节目code
         */
        private String code;
        /**
         * 节目名称
         */
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("RadioRelation{");
            sb.append("code='").append(code).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
