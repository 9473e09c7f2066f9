/*
 * Describes a login setup: an app name and icon plus a list of LoginTypeInfo entries, each naming
 * one login type with its icon and an external type string. Both classes print all their fields in
 * toString. The outer one includes the list, which prints each entry through
 * LoginTypeInfo.toString.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

public class MusicLoginStyleEntity {

    private String appName;

    private String appIcon;

    public List<LoginTypeInfo> getLoginTypeList() {
        return loginTypeList;
    }

    public void setLoginTypeList(List<LoginTypeInfo> loginTypeList) {
        this.loginTypeList = loginTypeList;
    }

    /**
     * Declared after its accessors but starts null like the other fields; setLoginTypeList stores
     * the given list itself, without copying it.
     */
    private List<LoginTypeInfo> loginTypeList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    @Override
    public String toString() {
        return "MusicLoginStyleEntity{" +
                "appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", loginTypeList=" + loginTypeList +
                '}';
    }


    /**
     * A non-static inner class, so it is built from an outer instance. Its toString wraps each
     * string value in quotes, so a null field shows as 'null'.
     */
    public class LoginTypeInfo {
        private String typeName;

        private String typeIcon;

        private String externalType;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeIcon() {
            return typeIcon;
        }

        public void setTypeIcon(String typeIcon) {
            this.typeIcon = typeIcon;
        }

        @Override
        public String toString() {
            return "LoginTypeInfo{" +
                    "typeName='" + typeName + '\'' +
                    ", typeIcon='" + typeIcon + '\'' +
                    ", externalType='" + externalType + '\'' +
                    '}';
        }

        public String getExternalType() {
            return externalType;
        }

        public void setExternalType(String externalType) {
            this.externalType = externalType;
        }
    }
}
