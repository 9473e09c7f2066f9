/*
 * Carries one recognized track's name, singer, track id, start time, cover, play URL and
 * description between components, either as an Android Parcelable or as JSON through Gson.
 * Parceling writes and reads the seven fields in one fixed order, parseToString and
 * parseGsonEntity convert to and from JSON keyed by the field names, and copy overwrites every
 * field from another instance.
 */
package com.iflytek.autofly.mediagroup.model.identify.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class MusicItemEntity  implements Parcelable {
	private String name;
	private String singer;
	private String trackid;
	private int beginTime = 0;
	private String coverPic = null;
	private String playUrl = null;
	private String desc = null;

	public MusicItemEntity(){
		super();
	}

	public MusicItemEntity(Parcel in){
		super();
		this.readFromParcel(in);
	}

	public static final Creator<MusicItemEntity> CREATOR = new Creator<MusicItemEntity>() {
		@Override
		public MusicItemEntity createFromParcel(Parcel source) {
			return new MusicItemEntity(source);
		}

		@Override
		public MusicItemEntity[] newArray(int size) {
			return new MusicItemEntity[size];
		}
	};

	public int getBeginTime() {
		return beginTime;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public String getSinger() {
		return singer;
	}

	public String getTrackid() {
		return trackid;
	}

    @Override
    public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(singer);
		dest.writeString(trackid);
		dest.writeInt(beginTime);
		dest.writeString(coverPic);
		dest.writeString(playUrl);
		dest.writeString(desc);
	}

	private void readFromParcel(Parcel src){
		name = src.readString();
		singer = src.readString();
		trackid = src.readString();
		beginTime = src.readInt();
		coverPic = src.readString();
		playUrl = src.readString();
		desc = src.readString();
	}

	/**
	 * Keys are the Java field names; keys missing from the JSON keep the no-argument constructor's
	 * defaults, so beginTime stays 0 and the strings stay null.
	 */
	public static MusicItemEntity parseGsonEntity(String in){
		Gson gson = new Gson();
		return gson.fromJson(in, MusicItemEntity.class);
	}

	public void copy(MusicItemEntity item){
		name = item.getName();
		singer = item.getSinger();
		trackid = item.getTrackid();
		beginTime = item.getBeginTime();
		coverPic = item.getCoverPic();
		playUrl = item.getPlayUrl();
		desc = item.getDesc();
	}

	/**
	 * Gson's default settings drop null fields, so a fresh instance serializes to just
	 * {"beginTime":0}.
	 */
	public String parseToString(){
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}
}
