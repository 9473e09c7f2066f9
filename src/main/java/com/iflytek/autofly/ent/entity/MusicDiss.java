/*
 * Playlist item whose fields, including the play and song counts, are all strings that start empty
 * and are never parsed here. equals compares only the id, ignoring case. It accepts subclasses
 * because it tests with instanceof.
 */
package com.iflytek.autofly.ent.entity;

/*歌单类*/
public class MusicDiss extends AudioInfo{

    /** 歌单名*/
    String dissName = "";

    /** 歌单ID*/
    String dissId = "";

    /** 歌单创建人*/
    String nickname = "";

    /** 歌单图像地址*/
    String dissPic = "";
    /**
     * Further picture strings next to dissPic, stored and returned unchanged.
     */
    String dissPicBase = "";
    String dissPicPc = "";

    /** 歌单类型*/
    String dissType = "";

    /** 播放次数*/
    String listenNum = "";

    /** 歌曲数*/
    String songNum = "";

    public String getDissName() {
        return dissName;
    }

    public String getDissId() {
        return dissId;
    }

    public void setDissId(String dissId) {
        this.dissId = dissId;
    }

    public String getDissPic() {
        return dissPic;
    }

    public String getDissType() {
        return dissType;
    }

    public String getDissPicBase() {
        return dissPicBase;
    }

    public String getDissPicPc() {
        return dissPicPc;
    }

    public String getListenNum() {
        return listenNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSongNum() {
        return songNum;
    }

    public void setDissName(String dissName) {
        this.dissName = dissName;
    }

    public void setDissPic(String dissPic) {
        this.dissPic = dissPic;
    }

    public void setDissType(String dissType) {
        this.dissType = dissType;
    }

    public void setDissPicBase(String dissPicBase) {
        this.dissPicBase = dissPicBase;
    }

    public void setDissPicPc(String dissPicPc) {
        this.dissPicPc = dissPicPc;
    }

    public void setListenNum(String listenNum) {
        this.listenNum = listenNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Takes any string; the count is never checked to be numeric.
     */
    public void setSongNum(String songNum) {
        this.songNum = songNum;
    }

    @Override
    public String toString() {
        return "MusicDiss{" +
                "dissName='" + dissName + '\'' +
                ", dissId='" + dissId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", dissPic='" + dissPic + '\'' +
                ", dissPicBase='" + dissPicBase + '\'' +
                ", dissPicPc='" + dissPicPc + '\'' +
                ", dissType='" + dissType + '\'' +
                ", listenNum='" + listenNum + '\'' +
                ", songNum='" + songNum + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance can equal a plain
        // MusicDiss; a null argument fails this test and the method returns false.
        if (obj instanceof MusicDiss) {
            MusicDiss dis = (MusicDiss) obj;
            // Ids match ignoring case, so "Ab12" equals "aB12". If the other object's id is null,
            // a NullPointerException is thrown; if only this id is null, the result is false.
            if (dis.getDissId().equalsIgnoreCase(getDissId())) {
                return true;
            }
        }
        return false;
    }

}
