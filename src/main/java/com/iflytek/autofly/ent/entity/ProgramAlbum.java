/*
 * Describes one audio program album: id and name, cover links, paid status, host, break time,
 * source, a track id and name, and a list of price types. Instances come from JSON through Gson,
 * where alternate key names map onto the same fields, or from an Android Parcel, which needs the
 * reads in the Parcel constructor to mirror writeToParcel exactly. Equality and hashing use only
 * the album id, ignoring case, and getPriceInfo finds one price type and stamps the album id on
 * it.
 */
package com.iflytek.autofly.ent.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ProgramAlbum extends AudioInfo implements Parcelable {

    /**
     * Android calls this to rebuild albums from a Parcel through the protected constructor and to
     * size arrays of them.
     */
    public static final Creator<ProgramAlbum> CREATOR = new Creator<ProgramAlbum>() {
        @Override
        public ProgramAlbum createFromParcel(Parcel source) {
            return new ProgramAlbum(source);
        }

        @Override
        public ProgramAlbum[] newArray(int size) {
            return new ProgramAlbum[size];
        }
    };

    /**
     * A new Gson uses the no-argument constructor, so keys missing from the JSON keep its
     * defaults, such as UNKNOWN_SOURCE for source and an empty price list.
     */
    public static ProgramAlbum parseGsonEntity(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ProgramAlbum.class);
    }

    String albumId;
    /**
     * Parsing accepts either "albumName" or "albumTitle"; writing always uses "albumName".
     */
    @SerializedName(value = "albumName", alternate = {"albumTitle"})
    String albumName;

    /**
     * Likewise filled from "cover" or "coverUrlMiddle" and written back as "cover".
     */
    @SerializedName(value = "cover", alternate = {"coverUrlMiddle"})
    String cover;

    /**
     * Not written to the Parcel, so an album rebuilt from one has a null announcer.
     */
    AnnouncerInfo announcer;

    int breakTime;

    int source;

    long updateTime;

    String hostName;

    private List<PriceTypeInfo> price_infos;

    String trackId;

    String trackName;

    String bigCover;

    String smallCover;

    boolean is_paid;

    String introduce;

    /**
     * hostName, bigCover, smallCover and announcer are left null, and updateTime and is_paid keep
     * their zero values.
     */
    public ProgramAlbum() {
        albumId = "";
        albumName = "";
        cover = "";
        trackId = "";
        trackName = "";
        introduce = "";
        breakTime = 0;
        source = Constant.ProgramSource.UNKNOWN_SOURCE;
        price_infos = new ArrayList<>();
    }

    /**
     * The defaults at the top are overwritten by the reads that follow. The reads must come in
     * exactly the order writeToParcel writes, since a Parcel carries no field names and one
     * missing read shifts every later value into the wrong field.
     */
    protected ProgramAlbum(Parcel in) {
        breakTime = 0;
        source = Constant.ProgramSource.UNKNOWN_SOURCE;
        price_infos = new ArrayList<>();
        albumId = in.readString();
        albumName = in.readString();
        cover = in.readString();
        smallCover = in.readString();
        bigCover = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // as paid.
        is_paid = in.readByte() != 0;
        introduce = in.readString();
        trackId = in.readString();
        trackName = in.readString();
        breakTime = in.readInt();
        source = in.readInt();
        updateTime = in.readLong();
        hostName = in.readString();
        // Rebuilds the list with PriceTypeInfo.CREATOR, the counterpart of writeTypedList in
        // writeToParcel.
        price_infos = in.createTypedArrayList(PriceTypeInfo.CREATOR);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a ProgramAlbum, then
     * compares album ids ignoring case; "A1" and "a1" are the same album.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (o instanceof ProgramAlbum) {
            ProgramAlbum album = (ProgramAlbum) o;
            return albumId.equalsIgnoreCase(album.getAlbumId());

        } else {
            return false;
        }


    }

    /**
     * Hashes only the album id through caseInsensitiveHash from the base class, the same key that
     * equals compares.
     */
    @Override
    public int hashCode() {
        return caseInsensitiveHash(albumId);
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public AnnouncerInfo getAnnouncerInfo() {
        return announcer;
    }

    public String getBigCover() {
        return bigCover;
    }

    public int getBreakTime() {
        return breakTime;
    }

    public String getCover() {
        return cover;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * Scans the price list for the first entry whose price type id equals priceType, where
     * TextUtils.equals also treats two nulls as equal; returns null for a null or empty list or
     * when nothing matches.
     */
    public PriceTypeInfo getPriceInfo(String priceType) {
        final List<PriceTypeInfo> priceTypes = getPrice_infos();
        if (priceTypes == null || priceTypes.isEmpty()) {
            return null;
        }
        for (PriceTypeInfo typeInfo : priceTypes) {
            if (TextUtils.equals(typeInfo.getPriceTypeId(), priceType)) {
                // Writes the album id into the matched entry itself, so the stored list entry
                // changes too.
                typeInfo.setFreeTrackIds(albumId);
                return typeInfo;
            }
        }
        return null;
    }

    public List<PriceTypeInfo> getPrice_infos() {
        return price_infos;
    }

    public String getSmallCover() {
        return smallCover;
    }

    public int getSource() {
        return source;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    /**
     * A new Gson writes the fields with non-null values; albumName and cover go out under their
     * primary names.
     */
    public String parseToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAnnouncerInfo(AnnouncerInfo announcer) {
        this.announcer = announcer;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setPrice_infos(List<PriceTypeInfo> price_infos) {
        this.price_infos = price_infos;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints hostName and the price list without quotes, and includes the announcer, which the
     * Parcel form drops.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProgramAlbum{albumId='");
        stringBuilder.append(this.albumId);
        stringBuilder.append('\'');
        stringBuilder.append(", albumName='");
        stringBuilder.append(this.albumName);
        stringBuilder.append('\'');
        stringBuilder.append(", cover='");
        stringBuilder.append(this.cover);
        stringBuilder.append('\'');
        stringBuilder.append(", smallCover='");
        stringBuilder.append(this.smallCover);
        stringBuilder.append('\'');
        stringBuilder.append(", bigCover='");
        stringBuilder.append(this.bigCover);
        stringBuilder.append('\'');
        stringBuilder.append(", is_paid=");
        stringBuilder.append(this.is_paid);
        stringBuilder.append(", introduce='");
        stringBuilder.append(this.introduce);
        stringBuilder.append('\'');
        stringBuilder.append(", announcer=");
        stringBuilder.append(this.announcer);
        stringBuilder.append(", trackId='");
        stringBuilder.append(this.trackId);
        stringBuilder.append('\'');
        stringBuilder.append(", trackName='");
        stringBuilder.append(this.trackName);
        stringBuilder.append('\'');
        stringBuilder.append(", breakTime=");
        stringBuilder.append(this.breakTime);
        stringBuilder.append(", source=");
        stringBuilder.append(this.source);
        stringBuilder.append(", updateTime=");
        stringBuilder.append(this.updateTime);
        stringBuilder.append(", hostName=");
        stringBuilder.append(this.hostName);
        stringBuilder.append(", price_infos=");
        stringBuilder.append(this.price_infos);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * This write order is the contract for the Parcel constructor; a new field must be added at
     * the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeString(cover);
        dest.writeString(smallCover);
        dest.writeString(bigCover);
        dest.writeByte((byte) (is_paid ? 1 : 0));
        dest.writeString(introduce);
        dest.writeString(trackId);
        dest.writeString(trackName);
        dest.writeInt(breakTime);
        dest.writeInt(source);
        dest.writeLong(updateTime);
        dest.writeString(hostName);
        dest.writeTypedList(price_infos);
    }
}
