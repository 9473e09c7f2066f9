/*
 * Holds the title, artist, album and song length that a connected Bluetooth device reports for its
 * current track, so that they can be passed across Binder. The Parcel constructor and
 * writeToParcel read and write the four fields in the same order, and CREATOR builds instances
 * through that constructor. The listener stub in IBluetoothServiceAIDLMusicListener calls CREATOR
 * when it unpacks an onAvrcpEvent call. copyFrom and equals let a holder keep one instance,
 * compare it with a newly reported one, and update it in place.
 */
package com.iflytek.autofly.bluetoothservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙音乐媒体信息类
 * 用于保存蓝牙端设备的音乐信息
 */
public class AvrcpMediaInfo implements Parcelable {

    /** 更新媒体信息的回调事件 */
    public static final int MEDIA_INFO_EVENT = 1;
    /** 更新播放位置的回调事件 */
    public static final int POS_CHANGE_EVENT = 2;

    /**
     * 媒体标题
     */
    public String mediaTitle = null;

    /**
     * 艺术家名字
     */
    public String artistName = null;

    /**
     * 专辑名字
     */
    public String albumName = null;

    /**
     * 歌曲总长度
     */
    public long songLength = 0;

    /**
     * 构造函数 初始化媒体信息
     */
    public AvrcpMediaInfo() {
    }


    /**
     * 将另一个AvrcpMediaInfo对象的数据拷贝到本地对象中
     * @param mediaInfoFrom 另一个AvrcpMediaInfo对象
     */
    public void copyFrom (AvrcpMediaInfo mediaInfoFrom) {
        // A null source leaves every field of this object as it was.
        if (mediaInfoFrom == null)
            return;

        // Only references are copied, and String is immutable, so a later setter call on either
        // object does not change the other.
        this.mediaTitle = mediaInfoFrom.mediaTitle;
        this.artistName = mediaInfoFrom.artistName;
        this.albumName = mediaInfoFrom.albumName;
        this.songLength = mediaInfoFrom.songLength;
    }

    /**
     * 比较两个AvrcpMediaInfo实例是否相等
     * 若比较对象为null，则返回true
     * 若比较对象的标题、歌手、专辑中有一项为null，则仅当本对象这三项均不为null时返回false
     * 反之判断各项是否相同
     * @param mediaInfo
     * @return
     */
    public boolean equals(Object mediaInfo) {

        // The result starts as true and is replaced by exactly one of the branches below.
        boolean isEqual = true;

        AvrcpMediaInfo comMediaInfo = (AvrcpMediaInfo) mediaInfo;

        // A null argument counts as equal, so the method returns true.
        if (comMediaInfo == null) {
            return isEqual;
        }

        // The argument lacks at least one of title, artist or album. The result is false only if
        // this object has all three. For example, if the argument has a null album and this object
        // holds "A", "B", "C", the result is false; if this object also has a null field, the
        // result is true and songLength is never compared.
        if ((comMediaInfo.mediaTitle == null) || (comMediaInfo.artistName == null) || (comMediaInfo.albumName == null)) {
            if ((this.mediaTitle != null) && (this.artistName != null) && (this.albumName != null)) {
                isEqual = false;
            } else {
                isEqual = true;
            }
        } else {
            // The argument has all three strings, so it calls equals on them. A null field on this
            // side makes that comparison false. songLength must also match exactly.
            isEqual = comMediaInfo.mediaTitle.equals(this.mediaTitle)
                    && comMediaInfo.artistName.equals(this.artistName)
                    && comMediaInfo.albumName.equals(this.albumName)
                    && comMediaInfo.songLength == this.songLength;
        }

        return isEqual;
    }

    /**
     * 获取专辑名
     * @return
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * 获取歌手名
     * @return
     */
    public String getArtistName() {
        return artistName;
    }

    /**
     * 获取媒体标题（歌名）
     * @return
     */
    public String getMeidaTitle() {
        return mediaTitle;
    }

    /**
     * 获取歌曲总长度
     * @return
     */
    public long getSongLength() {
        return songLength;
    }

    /**
     * 设置专辑名
     * @param albumName
     */
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * 设置歌手名
     * @param artistName
     */
    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    /**
     *设置媒体标题（歌名）
     * @param meidaTitle
     */
    public void setMeidaTitle(String meidaTitle) {
        this.mediaTitle = meidaTitle;
    }

    /**
     * 设置歌曲总长度
     * @param songLength
     */
    public void setSongLength(long songLength) {
        this.songLength = songLength;
    }

    /**
     * 将AvrcpMediaInfo实例转为String输出
     * @return
     */
    public String toString() {

        // Produces "mediaTitle:T;artistName:A;albumName:B;songLength:240000". A null field is
        // appended as the text "null".
        StringBuilder info = new StringBuilder();

        info.append("mediaTitle:");
        info.append(mediaTitle);
        info.append(";");

        info.append("artistName:");
        info.append(artistName);
        info.append(";");

        info.append("albumName:");
        info.append(albumName);
        info.append(";");

        info.append("songLength:");
        info.append(songLength);

        return info.toString();
    }

    /**
     * 从parcel初始化实例
     * @param src
     */
    public AvrcpMediaInfo(Parcel src) {

        // Reads title, artist, album, then length, the order writeToParcel uses. Changing one side
        // alone would shift every later field.
        this.mediaTitle = src.readString();
        this.artistName = src.readString();
        this.albumName = src.readString();
        this.songLength = src.readLong();
    }
    /**
     * 当一个对象被序列化时调用此函数
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes in the order the Parcel constructor reads. Strings may be null because
        // writeString and readString carry null through.
        dest.writeString(mediaTitle);
        dest.writeString(artistName);
        dest.writeString(albumName);
        dest.writeLong(songLength);

    }

    /**
     * 返回内容表述
     * @return flag
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a long, with no file descriptors.
        return 0;
    }


    /**
     * 用于从Parcel创建实例
     */
    public static final Parcelable.Creator<AvrcpMediaInfo> CREATOR =
            new Parcelable.Creator<AvrcpMediaInfo>() {
                @Override
                public AvrcpMediaInfo createFromParcel(Parcel source) {
                    // The listener stub reaches this through CREATOR after it has read a non-zero
                    // presence marker.
                    return new AvrcpMediaInfo(source);
                }

                @Override
                public AvrcpMediaInfo[] newArray(int size) {
                    return new AvrcpMediaInfo[size];
                }
            };

}
