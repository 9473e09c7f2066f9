/*
 * Holds a singer's id and name, both starting as empty strings rather than null. toString prints
 * the two values in quotes.
 */
package com.iflytek.autofly.ent.entity;

public class SingerInfo {
    String singerId = "";
    String singerName = "";

    public String getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SingerInfo{");
        sb.append("singerId='").append(singerId).append('\'');
        sb.append(", singerName='").append(singerName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
