/*
 * Carries one song's metadata, cover, lyric and play URLs across process boundaries as an Android
 * Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which calls
 * readFromParcel. readFromParcel must take the fields in exactly the order and types that
 * writeToParcel put them, because a Parcel holds no field names and one mismatch shifts every
 * later value. The isChangeAlbumPic flag is neither written nor read, so an object built from a
 * Parcel keeps its default false.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicParcel implements Parcelable{
    private int playIndex = 0; // 当前播放音乐的索引

    private String albumName = "";
    private String duration = "";
    /**
     * Unlike the other text fields, coverPic starts as null; writeString and readString carry null
     * through, so it arrives as null on the other side.
     */
    private String coverPic = null;
    private String singerName = "";
    private String songName = "";
    /**
     * The source tag defaults to the string "25" and travels as a String, whereas ProgramParcel
     * keeps its source as an int.
     */
    private String source = "25";
    private String songId = "";
    /**
     * The fields from here down have no initializer, so strings start as null and numbers as zero
     * until a setter or readFromParcel fills them.
     */
    private String albumId;
    private String extraUrl;
    private String lyricUrl;
    private String playUrl;
    private String playUrlHq;
    private String playUrlSq;
    private int vip;
    /**
     * size is a long sent with writeLong, while sizeSq and sizeHq are ints; changing any of these
     * types means changing the matching read and write calls together.
     */
    private long size;
    private int sizeSq;
    private int sizeHq;

    public String getPlayUrlSq() {
        return playUrlSq;
    }

    public void setPlayUrlSq(String playUrlSq) {
        this.playUrlSq = playUrlSq;
    }

    public int getSizeSq() {
        return sizeSq;
    }

    public void setSizeSq(int sizeSq) {
        this.sizeSq = sizeSq;
    }

    public int getSizeHq() {
        return sizeHq;
    }

    public void setSizeHq(int sizeHq) {
        this.sizeHq = sizeHq;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPlayUrlHq() {
        return playUrlHq;
    }

    public void setPlayUrlHq(String playUrlHq) {
        this.playUrlHq = playUrlHq;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public MusicParcel() {
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isChangeAlbumPic() { return isChangeAlbumPic; }

    public void setChangeAlbumPic(boolean changeAlbumPic) { isChangeAlbumPic = changeAlbumPic; }

    /**
     * This flag is local state only: writeToParcel never sends it, so the receiving side cannot
     * see the sender's value.
     */
    private boolean isChangeAlbumPic = false;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Android uses this static CREATOR to unmarshal instances and typed arrays; createFromParcel
     * hands the Parcel to the constructor below.
     */
    public static final Creator<MusicParcel> CREATOR = new Creator<MusicParcel>() {
        @Override
        public MusicParcel createFromParcel(Parcel in) {
            return new MusicParcel(in);
        }

        @Override
        public MusicParcel[] newArray(int size) {
            return new MusicParcel[size];
        }
    };

    public MusicParcel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The read sequence is one int (playIndex), thirteen strings from albumName to playUrlSq, then
     * int vip, long size, int sizeSq and int sizeHq, mirroring writeToParcel. A new field must be
     * added at the same position in both methods.
     */
    public void readFromParcel(Parcel source) {
        playIndex = source.readInt();

        albumName = source.readString();
        duration = source.readString();
        coverPic = source.readString();
        singerName = source.readString();
        songName = source.readString();
        // The parameter named source hides the field, so this. is required here; without it the
        // String would be assigned to the Parcel parameter and the code would not compile.
        this.source = source.readString();
        songId = source.readString();
        albumId = source.readString();
        extraUrl = source.readString();
        lyricUrl = source.readString();
        playUrl = source.readString();
        playUrlHq  = source.readString();
        playUrlSq  = source.readString();
        vip  = source.readInt();
        size  = source.readLong();
        sizeSq = source.readInt();
        sizeHq = source.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the wire layout that readFromParcel replays on the receiving
        // side.
        dest.writeInt(playIndex);

        dest.writeString(albumName);
        dest.writeString(duration);
        dest.writeString(coverPic);
        dest.writeString(singerName);
        dest.writeString(songName);
        dest.writeString(source);
        dest.writeString(songId);
        dest.writeString(albumId);
        dest.writeString(extraUrl);
        dest.writeString(lyricUrl);
        dest.writeString(playUrl);
        dest.writeString(playUrlHq);
        dest.writeString(playUrlSq);
        dest.writeInt(vip);
        dest.writeLong(size);
        dest.writeInt(sizeSq);
        dest.writeInt(sizeHq);
    }


    @Override
    public String toString() {
        // The text starts with the label MusicInfo and leaves out playIndex, singerName and
        // isChangeAlbumPic, so those values do not show in logs.
        final StringBuilder sb = new StringBuilder("MusicInfo{");
        sb.append("albumName='").append(albumName).append('\'');
        sb.append(", duration='").append(duration).append('\'');
        sb.append(", coverPics=").append(coverPic).append('\'');
        sb.append(", songName='").append(songName).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", songId='").append(songId).append('\'');
        sb.append(", albumId='").append(albumId).append('\'');
        sb.append(", extraUrl='").append(extraUrl).append('\'');
        sb.append(", lyricUrl='").append(lyricUrl).append('\'');
        sb.append(", playUrl='").append(playUrl).append('\'');
        sb.append(", playUrlHq='").append(playUrlHq).append('\'');
        sb.append(", playUrlSq='").append(playUrlSq).append('\'');
        sb.append(", vip=").append(vip);
        sb.append(", size=").append(size);
        sb.append(", sizeSq=").append(sizeSq);
        sb.append(", sizeHq=").append(sizeHq);
        sb.append('}');
        return sb.toString();
    }
}
