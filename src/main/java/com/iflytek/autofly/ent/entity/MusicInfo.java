/*
 * Holds one track's data: ids, names, artwork, lyric and extra links, three play URLs with their
 * sizes, and flags such as vip and islike. The constructor gives the string fields empty values
 * (source gets the online source name, islike gets "0") and both lists start empty, so readers
 * rarely meet null. copyMusicInfo clones an instance through the setters, while parseGsonEntity
 * and parseToString convert to and from JSON through GsonUtil. Identity depends on source: a
 * source starting with USB makes the play URL the key, any other source makes the song id the key,
 * and hashCode picks the same field that equals compares.
 */
package com.iflytek.autofly.ent.entity;

import com.iflytek.autofly.ent.repository.entity.music.SourceInfoBean;
import com.iflytek.autofly.ent.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicInfo extends AudioInfo {
    private static final String TAG = "MusicInfo";
    String albumId;
    String albumName;
    String cacheId;
    /**
     * Artwork entries; the constructor starts it as an empty list, and the getter and setter hand
     * over the same list object rather than a copy.
     */
    List<Picture> coverPics;
    String displayName;
    String dissTitle;
    String duration;
    String extraUrl;
    /**
     * Kept as a string flag; a new instance holds "0", and it is read and written through
     * getIsLike and setIsLike.
     */
    String islike;
    String lyricUrl;
    String picMax;
    String picMin;
    /**
     * Base play link; for a source starting with USB it is also the identity key used by equals
     * and hashCode.
     */
    String playUrl;
    String playUrlHq;
    String playUrlSq;
    String score;
    String singerId;
    List<SingerInfo> singerInfoList;
    String singerName;
    /**
     * A long, while sizeHq and sizeSq are int, so only this size can hold values above
     * Integer.MAX_VALUE; it starts at 0.
     */
    long size;
    int sizeHq;
    int sizeSq;
    /**
     * Identity key in equals and hashCode for every source that does not start with USB, compared
     * ignoring case.
     */
    String songId;
    String songName;
    /**
     * Selects which key equals and hashCode use; the constructor sets it to the online music
     * source name from EMusicSource.
     */
    String source;
    /**
     * Not set by the constructor, so it stays null until setSourceInfo is called.
     */
    private SourceInfoBean sourceInfo;
    String topNo;
    String unplayableCode;
    int vip;

    /**
     * This is a shallow copy. coverPics, singerInfoList and sourceInfo are the same objects as in
     * the argument, so a change to one list shows in both. size is not copied. source is copied,
     * since equals() reads it. A null argument throws
     * NullPointerException.
     */
    public static MusicInfo copyMusicInfo(MusicInfo sourceInfo) {
        // Starting from a new instance means anything not copied below keeps the constructor
        // default; for example a track with size 4096 yields a copy whose size is 0.
        MusicInfo result = new MusicInfo();
        result.setDisplayName(sourceInfo.getDisplayName());
        result.setPlayUrl(sourceInfo.getPlayUrl());
        result.setSongName(sourceInfo.getSongName());
        result.setSingerInfoList(sourceInfo.getSingerInfoList());
        result.setAlbumName(sourceInfo.getAlbumName());
        result.setSongId(sourceInfo.getSongId());
        result.setSourceInfo(sourceInfo.getSourceInfo());
        result.setPicMin(sourceInfo.getPicMin());
        result.setPicMax(sourceInfo.getPicMax());
        result.setCacheId(sourceInfo.getCacheId());
        result.setLyricUrl(sourceInfo.getLyricUrl());
        result.setScore(sourceInfo.getScore());
        result.setTopNo(sourceInfo.getTopNo());
        result.setVip(sourceInfo.getVip());
        result.setIsLike(sourceInfo.getIsLike());
        result.setSingerId(sourceInfo.getSingerId());
        result.setSizeHq(sourceInfo.getSizeHq());
        result.setSizeSq(sourceInfo.getSizeSq());
        result.setUnplayableCode(sourceInfo.getUnplayableCode());
        result.setCoverPics(sourceInfo.getCoverPics());
        result.setExtraUrl(sourceInfo.getExtraUrl());
        result.setPlayUrlSq(sourceInfo.getPlayUrlSq());
        result.setPlayUrlHq(sourceInfo.getPlayUrlHq());
        result.setDuration(sourceInfo.getDuration());
        result.setDissTitle(sourceInfo.getDissTitle());
        result.setAlbumId(sourceInfo.getAlbumId());
        result.setSingerName(sourceInfo.getSingerName());
        result.setSource(sourceInfo.getSource());
        // These three setters come from the AudioInfo base class, so the copy also keeps the
        // source's playHistOrder, playListOrder and audioType.
        result.setPlayHistOrder(sourceInfo.getPlayHistOrder());
        result.setPlayListOrder(sourceInfo.getPlayListOrder());
        result.setAudioType(sourceInfo.getAudioType());
        return result;
    }

    /**
     * Gives fields defaults so a fresh instance returns empty strings and empty lists instead of
     * null; sourceInfo stays null and size, sizeHq, sizeSq and vip stay 0.
     */
    public MusicInfo() {
        this.coverPics = new ArrayList<>();
        this.playUrl = "";
        this.playUrlHq = "";
        this.playUrlSq = "";
        this.score = "";
        this.topNo = "";
        this.islike = "0";
        this.singerId = "";
        this.singerInfoList = new ArrayList<>();
        this.songId = "";
        this.songName = "";
        this.albumId = "";
        this.albumName = "";
        this.cacheId = "";
        this.dissTitle = "";
        this.duration = "";
        this.extraUrl = "";
        this.lyricUrl = "";
        this.unplayableCode = "";
        this.source = EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName();
        this.displayName = "";
        this.picMin = "";
        this.picMax = "";
        this.singerName = "";
    }

    /**
     * Reads a JSON string into a new MusicInfo through GsonUtil; parseToString writes the other
     * direction through the same helper.
     */
    public static MusicInfo parseGsonEntity(String json) {
        return GsonUtil.fromJson(json, MusicInfo.class);
    }

    /**
     * Two tracks are equal when their keys match ignoring case: the play URL when the argument's
     * source starts with USB, otherwise the song id. Any object that is not a MusicInfo, null
     * included, gives false. For example two online tracks with song ids "ab12" and "AB12" are
     * equal even if their names differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MusicInfo) {
            MusicInfo info = (MusicInfo) obj;
            // local USB tracks are identified by path, online tracks by song id
            if (info.getSource().startsWith("USB")) {
                // Case is ignored, so "/mnt/usb/Song.mp3" and "/MNT/USB/song.mp3" count as the
                // same track.
                return info.getPlayUrl().equalsIgnoreCase(getPlayUrl());
            } else {
                return info.getSongId().equalsIgnoreCase(getSongId());
            }
        }
        return false;
    }

    /**
     * Picks the key the way equals does, play URL for a source starting with USB and song id
     * otherwise, then hashes it with caseInsensitiveHash from the base class; a null source falls
     * through to the song id.
     */
    public int hashCode() {
        String key = getSource() != null && getSource().startsWith("USB") ? getPlayUrl() : getSongId();
        return caseInsensitiveHash(key);
    }


    public String getAlbumId() {
        return this.albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }


    public String getCacheId() {
        return this.cacheId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this instance.
     */
    public List<Picture> getCoverPics() {
        return this.coverPics;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDissTitle() {
        return this.dissTitle;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getExtraUrl() {
        return this.extraUrl;
    }

    public String getIsLike() {
        return this.islike;
    }

    public String getLyricUrl() {
        return this.lyricUrl;
    }

    public String getPicMax() {
        return this.picMax;
    }

    public String getPicMin() {
        return this.picMin;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getPlayUrlHq() {
        return this.playUrlHq;
    }

    public String getPlayUrlSq() {
        return this.playUrlSq;
    }

    public String getScore() {
        return this.score;
    }

    public String getSingerId() {
        return this.singerId;
    }

    /**
     * Returns the live list held by this instance, in the same way as getCoverPics.
     */
    public List<SingerInfo> getSingerInfoList() {
        return this.singerInfoList;
    }

    public String getSingerName() {
        return this.singerName;
    }

    public long getSize() {
        return this.size;
    }

    public int getSizeHq() {
        return this.sizeHq;
    }

    public int getSizeSq() {
        return this.sizeSq;
    }

    public String getSongId() {
        return this.songId;
    }

    public String getSongName() {
        return this.songName;
    }

    public String getSource() {
        return this.source;
    }

    public SourceInfoBean getSourceInfo() {
        return this.sourceInfo;
    }

    public String getTopNo() {
        return this.topNo;
    }

    public String getUnplayableCode() {
        return this.unplayableCode;
    }

    public int getVip() {
        return this.vip;
    }


    /**
     * Serializes this instance to JSON through GsonUtil, the counterpart of parseGsonEntity.
     */
    public String parseToString() {
        return GsonUtil.toJson(this);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Stores the given list by reference; passing null replaces the empty default, and toString
     * then prints "null" for it.
     */
    public void setCoverPics(List<Picture> coverPics) {
        this.coverPics = coverPics;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDissTitle(String dissTitle) {
        this.dissTitle = dissTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setIsLike(String islike) {
        this.islike = islike;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setPicMax(String picMax) {
        this.picMax = picMax;
    }

    public void setPicMin(String picMin) {
        this.picMin = picMin;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayUrlHq(String playUrlHq) {
        this.playUrlHq = playUrlHq;
    }

    public void setPlayUrlSq(String playUrlSq) {
        this.playUrlSq = playUrlSq;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public void setSingerInfoList(List<SingerInfo> singerInfoList) {
        this.singerInfoList = singerInfoList;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeHq(int sizeHq) {
        this.sizeHq = sizeHq;
    }

    public void setSizeSq(int sizeSq) {
        this.sizeSq = sizeSq;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * Changing the source can switch the identity key between play URL and song id, so an instance
     * should not be changed this way while it sits in a hash set or map.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceInfo(SourceInfoBean sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setTopNo(String topNo) {
        this.topNo = topNo;
    }

    public void setUnplayableCode(String unplayableCode) {
        this.unplayableCode = unplayableCode;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


    /**
     * Builds a debug text of this class's fields: string values are wrapped in single quotes while
     * numbers and lists are not, lists print through their elements' toString such as
     * Picture.toString, and values held by the base class are not printed.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MusicInfo{albumId='");
        stringBuilder.append(this.albumId);
        stringBuilder.append('\'');
        stringBuilder.append(", albumName='");
        stringBuilder.append(this.albumName);
        stringBuilder.append('\'');
        stringBuilder.append(", songId='");
        stringBuilder.append(this.songId);
        stringBuilder.append('\'');
        stringBuilder.append(", songName='");
        stringBuilder.append(this.songName);
        stringBuilder.append('\'');
        stringBuilder.append(", singerName='");
        stringBuilder.append(this.singerName);
        stringBuilder.append('\'');
        stringBuilder.append(", unplayableCode='");
        stringBuilder.append(this.unplayableCode);
        stringBuilder.append('\'');
        stringBuilder.append(", cacheId='");
        stringBuilder.append(this.cacheId);
        stringBuilder.append('\'');
        stringBuilder.append(", dissTitle='");
        stringBuilder.append(this.dissTitle);
        stringBuilder.append('\'');
        stringBuilder.append(", duration='");
        stringBuilder.append(this.duration);
        stringBuilder.append('\'');
        stringBuilder.append(", extraUrl='");
        stringBuilder.append(this.extraUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", lyricUrl='");
        stringBuilder.append(this.lyricUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", coverPics=");
        stringBuilder.append(this.coverPics);
        stringBuilder.append(", playUrl='");
        stringBuilder.append(this.playUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", playUrlHq='");
        stringBuilder.append(this.playUrlHq);
        stringBuilder.append('\'');
        stringBuilder.append(", playUrlSq='");
        stringBuilder.append(this.playUrlSq);
        stringBuilder.append('\'');
        stringBuilder.append(", score='");
        stringBuilder.append(this.score);
        stringBuilder.append('\'');
        stringBuilder.append(", topNo='");
        stringBuilder.append(this.topNo);
        stringBuilder.append('\'');
        stringBuilder.append(", vip=");
        stringBuilder.append(this.vip);
        stringBuilder.append(", islike='");
        stringBuilder.append(this.islike);
        stringBuilder.append('\'');
        stringBuilder.append(", singerId='");
        stringBuilder.append(this.singerId);
        stringBuilder.append('\'');
        stringBuilder.append(", singerInfoList=");
        stringBuilder.append(this.singerInfoList);
        stringBuilder.append(", size=");
        stringBuilder.append(this.size);
        stringBuilder.append(", sizeSq=");
        stringBuilder.append(this.sizeSq);
        stringBuilder.append(", sizeHq=");
        stringBuilder.append(this.sizeHq);
        stringBuilder.append(", source='");
        stringBuilder.append(this.source);
        stringBuilder.append('\'');
        stringBuilder.append(", displayName='");
        stringBuilder.append(this.displayName);
        stringBuilder.append('\'');
        stringBuilder.append(", picMin='");
        stringBuilder.append(this.picMin);
        stringBuilder.append('\'');
        stringBuilder.append(", picMax='");
        stringBuilder.append(this.picMax);
        stringBuilder.append('\'');
        stringBuilder.append(", sourceInfo=");
        stringBuilder.append(this.sourceInfo);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
