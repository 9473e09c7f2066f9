/*
 * Album content item: id, name, picture, singers, song count and release time, with strings
 * defaulting to empty and the singer list to an empty ArrayList. Identity rests on the id alone:
 * equals and hashCode read only albumId, so two albums with id "a1" but different names are equal
 * and land in the same hash bucket.
 */
package com.iflytek.autofly.ent.entity;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑类
 */

public class MusicAlbum extends AudioInfo{

    /** 专辑ID*/
    String albumId = "";

    /** 专辑名*/
    String albumName  = "";

    /** 专辑图片url*/
    String albumPic = "";

    /**
     * 专辑歌手
     */
    List< SingerInfo > singerInfoList = new ArrayList<>();

    /**
     * 专辑内歌曲数量
     */
    int songCount = 0;

    /**
     * 发行日期
     */
    String pulicTime = "";

    public String getAlbumName() {return albumName;}    //获取专辑名称

    public String getAlbumId() { return albumId;}  //获取专辑id

    public  String getAlbumPic() { return albumPic;}  //获取专辑pic

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public void setPulicTime(String pulicTime) {
        this.pulicTime = pulicTime;
    }

    /**
     * Replaces the default empty list with the caller's reference, which may be null, so
     * getSingerInfoList can then return null.
     */
    public void setSingerInfoList(List<SingerInfo> singerInfoList) {
        this.singerInfoList = singerInfoList;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public String getPulicTime() {
        return pulicTime;
    }

    public List<SingerInfo> getSingerInfoList() {
        return singerInfoList;
    }

    public int getSongCount() {
        return songCount;
    }

    @Override
    public String toString() {
        return "MusicAlbum{" +
                "albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumPic='" + albumPic + '\'' +
                ", singerInfoList=" + singerInfoList +
                ", songCount=" + songCount +
                ", pulicTime='" + pulicTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The getClass check means only exact MusicAlbum instances compare equal;
        // ObjectsCompat.equals treats two null ids as equal.
        if (o == null || getClass() != o.getClass()) return false;
        MusicAlbum that = (MusicAlbum) o;
        return ObjectsCompat.equals(albumId, that.albumId);
    }

    @Override
    public int hashCode() {
        // Hashes only albumId, so changing the id of an album held in a HashSet leaves it under
        // its old hash.
        return ObjectsCompat.hash(albumId);
    }
}
