/*
 * Holds an album host's name in one mutable field with a getter and setter.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 专辑主播
 */
public class AnnouncerInfo {
    private String hostName;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
