/*
 * Holds a third-party account's profile as six read-only strings: two ids, an app name,
 * externalType, an avatar address and a nickname. There are no setters, so code cannot change
 * these values after the object is filled.
 */
package com.iflytek.autofly.ent.repository.entity.program;

/**
 * 第三方账号（节目、音乐）的用户信息
 */
public class UserInfoEntity {
    private String id;
    private String accountId;
    private String appName;
    private String externalType;
    private String headImgUrl;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppName() {
        return appName;
    }

    public String getExternalType() {
        return externalType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
