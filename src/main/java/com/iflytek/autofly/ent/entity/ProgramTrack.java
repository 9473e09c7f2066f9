/*
 * Holds one program track's metadata (album, cover pictures, duration, play and extra URLs, host,
 * access flags, source). It is read from JSON with Gson, written back with parseToString, and
 * passed through an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Equality and hashing use only trackId, compared without regard to
 * case, so tracks whose ids differ only in case count as one entry in sets and maps. coverPics,
 * status, trackType and repeatId are not parceled, so after a Parcel round trip they hold their
 * initial values.
 */
package com.iflytek.autofly.ent.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.iflytek.autofly.ent.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class ProgramTrack extends AudioInfo implements Parcelable {
    private static final String TAG = "ProgramTrack";

    String albumId = "";
    String cacheId = "";
    /**
     * Picture variants searched by getCover(String); setCoverPics can replace the list with null,
     * which getCover(String) guards against.
     */
    List<Picture> coverPics = new ArrayList<>();
    String duration = "";
    String extraUrl = "";
    String hostName = "";
    boolean is_authorized = false;       //是否已经认证
    boolean is_free = false;
    boolean is_paid = false;
    String playUrl = "";
    String trackId = "";
    String trackName = "";
    long updateTime;
    private String albumName;
    String cover;
    /**
     * Stays UNKNOWN_SOURCE until JSON, setSource or a Parcel supplies another value.
     */
    int source = Constant.ProgramSource.UNKNOWN_SOURCE;
    /**
     * Set from the liked-tracks list; not written to the Parcel.
     */
    int status;
    /**
     * Like status, only a setter touches this field; it is left out of the Parcel and toString,
     * but Gson still serializes it.
     */
    int trackType;
    String repeatId;

    public ProgramTrack() {
    }

    /**
     * Must mirror writeToParcel field for field and type for type: adding, removing or reordering
     * a read here without the same change there misaligns every later value. Booleans come back
     * from single bytes, where any nonzero byte means true.
     */
    protected ProgramTrack(Parcel in) {
        albumId = in.readString();
        cacheId = in.readString();
        duration = in.readString();
        extraUrl = in.readString();
        hostName = in.readString();
        is_authorized = in.readByte() != 0;
        is_free = in.readByte() != 0;
        is_paid = in.readByte() != 0;
        playUrl = in.readString();
        trackId = in.readString();
        trackName = in.readString();
        updateTime = in.readLong();
        albumName = in.readString();
        cover = in.readString();
        source = in.readInt();
    }

    /**
     * Android locates this static field by name to rebuild ProgramTrack objects and arrays from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ProgramTrack> CREATOR = new Creator<ProgramTrack>() {
        @Override
        public ProgramTrack createFromParcel(Parcel in) {
            return new ProgramTrack(in);
        }

        @Override
        public ProgramTrack[] newArray(int size) {
            return new ProgramTrack[size];
        }
    };

    /**
     * A new Gson is built on each call. Because a no-argument constructor exists, fields missing
     * from the JSON keep their initial values, such as empty strings. For null or empty input,
     * Gson returns null.
     */
    public static ProgramTrack parseGsonEntity(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ProgramTrack.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getCover() {
        return cover;
    }

    /**
     * 根据类型获取目标封面url，无匹配时返回第一张
     */
    public String getCover(String level) {
        // Matching calls equals on each picture's level, so it is case-sensitive, and the first
        // match in list order wins. Example: with levels "small" then "large", asking for "medium"
        // finds no match and returns the "small" URL because it is first. An empty or null list
        // yields "".
        if (coverPics != null && !coverPics.isEmpty()) {
            for (Picture picture : coverPics) {
                if (picture.level.equals(level)) {
                    return picture.url;
                }
            }
            return coverPics.get(0).url;
        } else {
            return "";
        }
    }

    public List<Picture> getCoverPics() {
        return coverPics;
    }

    public String getDuration() {
        return duration;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPlayUrl() {
        return playUrl;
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

    public boolean isIs_authorized() {
        return is_authorized;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    /**
     * Includes every non-static, non-transient field, including coverPics, status, trackType and
     * repeatId, so this JSON holds more than the Parcel does.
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

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverPics(List<Picture> coverPics) {
        this.coverPics = coverPics;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIs_authorized(boolean is_authorized) {
        this.is_authorized = is_authorized;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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

    @Override
    public String toString() {
        // Prints the parceled fields plus coverPics; status, trackType and repeatId are omitted.
        final StringBuilder sb = new StringBuilder("ProgramTrack{");
        sb.append("albumId='").append(albumId).append('\'');
        sb.append(", cacheId='").append(cacheId).append('\'');
        sb.append(", coverPics=").append(coverPics);
        sb.append(", duration='").append(duration).append('\'');
        sb.append(", extraUrl='").append(extraUrl).append('\'');
        sb.append(", hostName='").append(hostName).append('\'');
        sb.append(", is_authorized=").append(is_authorized);
        sb.append(", is_free=").append(is_free);
        sb.append(", is_paid=").append(is_paid);
        sb.append(", playUrl='").append(playUrl).append('\'');
        sb.append(", trackId='").append(trackId).append('\'');
        sb.append(", trackName='").append(trackName).append('\'');
        sb.append(", updateTime=").append(updateTime);
        sb.append(", albumName='").append(albumName).append('\'');
        sb.append(", cover='").append(cover).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and read back by the Parcel constructor at
        // the same position.
        dest.writeString(albumId);
        dest.writeString(cacheId);
        dest.writeString(duration);
        dest.writeString(extraUrl);
        dest.writeString(hostName);
        dest.writeByte((byte) (is_authorized ? 1 : 0));
        dest.writeByte((byte) (is_free ? 1 : 0));
        dest.writeByte((byte) (is_paid ? 1 : 0));
        dest.writeString(playUrl);
        dest.writeString(trackId);
        dest.writeString(trackName);
        dest.writeLong(updateTime);
        dest.writeString(albumName);
        dest.writeString(cover);
        dest.writeInt(source);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required, so a subclass instance never equals a plain
        // ProgramTrack, even when the trackIds match.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (obj instanceof ProgramTrack) {
            ProgramTrack other = (ProgramTrack) obj;
            // Two null trackIds are equal. A null on one side only is not, because
            // equalsIgnoreCase returns false for a null argument. Example: "AB12" equals "ab12".
            if (trackId == null ? other.getTrackId() == null : trackId.equalsIgnoreCase(other.getTrackId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes trackId alone, the only field equals compares; tracks that are equal by
        // case-insensitive trackId must produce the same value here.
        return caseInsensitiveHash(trackId);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }
}
