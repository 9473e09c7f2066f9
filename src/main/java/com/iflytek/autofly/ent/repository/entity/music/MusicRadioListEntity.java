/*
 * Holds an int total and a list of GroupInfoBean groups. Each group has a type id, a name and its
 * own list of RadioInfoBean entries giving a radio's id, name, picture and listen count. The data
 * nests two levels deep, from the outer entity to groups to radios, and both inner classes extend
 * MusicSelectBaseBean.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

public class MusicRadioListEntity {


    /**
     * Kept as an int and set on its own, so it need not equal groupList.size().
     */
    private int total;
    private List<GroupInfoBean> groupList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupInfoBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupInfoBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * A non-static inner class, so it needs an enclosing MusicRadioListEntity to be created;
     * radioList starts null for each group.
     */
    public class GroupInfoBean extends MusicSelectBaseBean{
        private String groupTypeId;
        private String groupName;
        private List<RadioInfoBean> radioList;

        public String getGroupTypeId() {
            return groupTypeId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<RadioInfoBean> getRadioList() {
            return radioList;
        }

        public void setGroupTypeId(String groupTypeId) {
            this.groupTypeId = groupTypeId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setRadioList(List<RadioInfoBean> radioList) {
            this.radioList = radioList;
        }

    }

    public class RadioInfoBean extends MusicSelectBaseBean{
        private String radioId;
        private String radioName;
        private String radioPic;
        /**
         * The listen count is a string, so it can hold any text, and compared as strings "9" sorts
         * after "10".
         */
        private String listenNum;

        public String getRadioId() {
            return radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public String getRadioPic() {
            return radioPic;
        }

        public String getListenNum() {
            return listenNum;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        public void setRadioPic(String radioPic) {
            this.radioPic = radioPic;
        }

        public void setListenNum(String listenNum) {
            this.listenNum = listenNum;
        }

    }


}
