/*
 * Carries one scanned music file's metadata across a Binder boundary: its id, path, title, album,
 * artist, duration and size. The service side fills it through the setters. writeToParcel flattens
 * the seven fields in a fixed order, and CREATOR rebuilds an instance by passing the Parcel to the
 * Parcel constructor, which reads the same fields back in that same order. The string fields may
 * be null, and the setters store whatever they are given without checks.
 */
package com.iflytek.autofly.mediascanservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体信息
 *
 */
public class MediaInfo implements Parcelable {
    private int id;                       //音乐ID
    private String path;                  //音乐文件路径
    private String TitleName = null;           //歌曲名
    private String Album = null;               //专辑名
    private String Artist = null;              //歌手
    private long duration;               //歌曲总时长
    private int size;                    //文件大小


    /**
     * Leaves every field at its Java default (0 or null), so the object can be filled through the
     * setters before it is parcelled.
     */
    public MediaInfo(){

    }

    /**
     * Reads id, path, title, artist, album, duration, size, which is exactly the order
     * writeToParcel writes them; artist comes before album, unlike the field declarations. The two
     * methods must change together, or values get swapped or misread, for example the long
     * duration being read from the bytes of a string.
     */
    public MediaInfo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        TitleName = in.readString();
        Artist = in.readString();
        Album = in.readString();
        duration = in.readLong();
        size = in.readInt();

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
    * 获得路径
    * @return String        返回路径
    */
    public String getPath() {
        return path;
    }

    /**
     * 设置路径
     * */
    public void setPath(String path) {
        this.path = path;
    }
    /**
     * 获得文件大小
     * @return int
     */
    public int getSize() {
        return size;
    }

    /**
     * 设置文件大小
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 获得歌名
     * @return String        返回歌名
     */
    public String getTitleName() {
        return TitleName;
    }

    /**
     * 设置歌名
     * @param TitleName:String  歌名
     */
    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    /**
     * 获得专辑名
     *
     */
    public String getAlbum() {
        return Album;
    }

    /**
     * @param Album  :String        歌曲专辑名
     */
    public void setAlbum(String Album) {
        this.Album = Album;
    }

    /**
     * 获得艺术家名
     * @return String        返回艺术家名
     */
    public String getArtist() {
        return Artist;
    }

    /**
     * 设置艺术家名
     * @param Artist  :String  艺术家名
     */
    public void setArtist(String Artist) {
        this.Artist = Artist;
    }

    /**
     * 获得歌曲总时长
     * @return long        返回总时长
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 设置歌曲总时长
     * @param duration:long    歌曲总时长 
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. A null title, artist or album goes through writeString and comes back
     * from readString as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(path);
        parcel.writeString(TitleName);
        parcel.writeString(Artist);
        parcel.writeString(Album);
        parcel.writeLong(duration);
        parcel.writeInt(size);
    }

    /**
     * Static hook that the Binder runtime uses to build single instances and arrays when a
     * MediaInfo or a List<MediaInfo> arrives in an AIDL call.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>(){

        @Override
        public MediaInfo createFromParcel(Parcel parcel) {
            return new MediaInfo(parcel);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            // The array slots start as null and are filled by the framework as it reads each
            // element.
            return new MediaInfo[size];

        }
    };

    /**
     * Wraps each value in quotes so that empty or null strings stay visible in log lines.
     */
    @Override
    public String toString() {
        return "MediaInfo{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", TitleName='" + TitleName + '\'' +
                ", Artist='" + Artist + '\'' +
                ", Album='" + Album + '\'' +
                ", duration='" + duration + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
