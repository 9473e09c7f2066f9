/*
 * Plain data holder for an app account's details: its id, icon, name, a string of external user
 * info and a list of external login entries. Each field is read and written only through its
 * getter and setter, with no checks or copies, so the getter hands back the same list that was
 * set. The nested entry type holds an icon, a name and a type string for one login option.
 */
package com.iflytek.autofly.mediagroup.model.data.bean;

import java.util.List;

/**
 * <pre>
 *     desc  : App账号用户信息
 * </pre>
 */
public class AppUserInfo {


    /**
     * app id**/
    private String appId;

    /**
     * app help  icon**/
    private String appIcon;


    /**
     * app name**/
    private String appName;

    /**
     * Stored and returned exactly as set; null until the setter is called.
     */
    private String userExternalInfo;

    /**
     *登录标识数据集合**/
    private List<ExternalTypeInfo> externalTypeList;


    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public List<ExternalTypeInfo> getExternalTypeList() {
        return externalTypeList;
    }

    public String getUserExternalInfo() {
        return userExternalInfo;
    }


    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExternalTypeList(List<ExternalTypeInfo> externalTypeList) {
        this.externalTypeList = externalTypeList;
    }

    public void setUserExternalInfo(String userExternalInfo) {
        this.userExternalInfo = userExternalInfo;
    }


    /**
     * One entry of the external login list; because it is private, it can be named only inside the
     * enclosing class.
     */
    private static class ExternalTypeInfo{
        /**
         * 登录标识图标**/
        private String externalLoginIcon;
        /**
         * 登录标识名称**/
        private String externalLoginName;
        /**
         * 登录类型**/
        private String externalType;

        public String getExternalLoginIcon() {
            return externalLoginIcon;
        }

        public String getExternalLoginName() {
            return externalLoginName;
        }

        public String getExternalType() {
            return externalType;
        }


        public void setExternalLoginIcon(String externalLoginIcon) {
            this.externalLoginIcon = externalLoginIcon;
        }

        public void setExternalLoginName(String externalLoginName) {
            this.externalLoginName = externalLoginName;
        }

        public void setExternalType(String externalType) {
            this.externalType = externalType;
        }
    }
}
