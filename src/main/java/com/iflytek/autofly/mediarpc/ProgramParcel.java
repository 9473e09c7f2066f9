/*
 * Describes one program track, with its album, cover pictures, access flags, play URL and update
 * time, and sends it through a Parcel. The protected Parcel constructor reads the fields in the
 * order writeToParcel writes them. The nested PictureParcel list is written with writeTypedList
 * and rebuilt with createTypedArrayList using PictureParcel.CREATOR. Identity depends only on
 * trackId ignoring case, and hashCode is built to agree with equals so that instances work as keys
 * in hash-based collections.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProgramParcel implements Parcelable {
    private String albumId = "";
    private String cacheId = "";
    /**
     * This field has no initializer, so it stays null until set. writeTypedList writes a null list
     * as a length of -1, and createTypedArrayList turns that back into null.
     */
    private List<PictureParcel> coverPics;
    private String duration = "";
    private String extraUrl = "";
    private String hostName = "";
    private boolean isAuthorized = false;
    private boolean isFree = false;
    private boolean isPaid = false;
    private String playUrl = "";
    private String trackId = "";
    private String trackName = "";
    private long updateTime;
    private String albumName;
    /**
     * The source defaults to the int 1001 and travels with writeInt, unlike MusicParcel's String
     * source.
     */
    private int source = 1001;

    /**
     * This constructor is called only through CREATOR. Each boolean takes one byte, and any
     * non-zero byte counts as true.
     */
    protected ProgramParcel(Parcel in) {
        albumId = in.readString();
        cacheId = in.readString();
        // Each element is rebuilt by PictureParcel.CREATOR, so the nested bytes follow
        // PictureParcel's own url, level, size order.
        coverPics = in.createTypedArrayList(PictureParcel.CREATOR);
        duration = in.readString();
        extraUrl = in.readString();
        hostName = in.readString();
        isAuthorized = in.readByte() != 0;
        isFree = in.readByte() != 0;
        isPaid = in.readByte() != 0;
        playUrl = in.readString();
        trackId = in.readString();
        trackName = in.readString();
        updateTime = in.readLong();
        albumName = in.readString();
        source = in.readInt();
    }

    public ProgramParcel() {
    }

    /**
     * Only trackId decides equality, compared without regard to case. Two instances with trackIds
     * "ABC" and "abc" are equal even when every other field differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if(obj instanceof ProgramParcel){
            ProgramParcel programParcel = (ProgramParcel)obj;
            return trackId.equalsIgnoreCase(programParcel.getTrackId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // This uses the same 31-based formula as String.hashCode, but over lower-cased characters,
        // so ids that equalsIgnoreCase matches hash alike. For example, "Ab" and "aB" both give 97
        // and then 31*97+98 = 3105. A null or empty trackId hashes to 0.
        int h = 0;
        for (int i = 0; trackId != null && i < trackId.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(trackId.charAt(i)));
        }
        return h;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public List<PictureParcel> getCoverPics() {
        return coverPics;
    }

    public void setCoverPics(List<PictureParcel> coverPics) {
        this.coverPics = coverPics;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public static final Creator<ProgramParcel> CREATOR = new Creator<ProgramParcel>() {
        @Override
        public ProgramParcel createFromParcel(Parcel in) {
            return new ProgramParcel(in);
        }

        @Override
        public ProgramParcel[] newArray(int size) {
            return new ProgramParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(cacheId);
        // Each list entry is written through PictureParcel.writeToParcel, after the list length.
        dest.writeTypedList(coverPics);
        dest.writeString(duration);
        dest.writeString(extraUrl);
        dest.writeString(hostName);
        // Parcel is given a single byte per flag here, which the constructor reads back in the
        // same order: isAuthorized, isFree, isPaid.
        dest.writeByte((byte) (isAuthorized ? 1:0));
        dest.writeByte((byte) (isFree ? 1:0));
        dest.writeByte((byte) (isPaid ? 1:0));
        dest.writeString(playUrl);
        dest.writeString(trackId);
        dest.writeString(trackName);
        dest.writeLong(updateTime);
        dest.writeString(albumName);
        dest.writeInt(source);
    }

    @Override
    public String toString() {
        // The coverPics text comes from List.toString. PictureParcel defines no toString, so each
        // entry prints as its class name and hash code.
        return "ProgramParcel{" +
                "albumId='" + albumId + '\'' +
                ", cacheId='" + cacheId + '\'' +
                ", coverPics=" + coverPics +
                ", duration='" + duration + '\'' +
                ", extraUrl='" + extraUrl + '\'' +
                ", hostName='" + hostName + '\'' +
                ", isAuthorized=" + isAuthorized +
                ", isFree=" + isFree +
                ", isPaid=" + isPaid +
                ", playUrl='" + playUrl + '\'' +
                ", trackId='" + trackId + '\'' +
                ", trackName='" + trackName + '\'' +
                ", updateTime=" + updateTime +
                ", albumName='" + albumName + '\'' +
                ", source=" + source +
                '}';
    }
}
