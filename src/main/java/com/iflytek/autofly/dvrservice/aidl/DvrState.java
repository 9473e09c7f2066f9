/*
 * Holds one snapshot of a driving recorder's mode, playback, loop length, mute, recording,
 * version, detection, lock and language settings, with int and boolean constants naming the values
 * each field takes. writeToParcel flattens the eleven public fields to ints in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together. toString renders the same fields as one readable Chinese line.
 * dvrStatus is not written to the parcel, so a received copy keeps its default.
 */
package com.iflytek.autofly.dvrservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DvrState implements Parcelable {

	/**
	 * 行车记录仪设备状态
	 */
	public static final int DVR_STATUS_NO_CONNECT 		= -2; //连接断开
	public static final int DVR_STATUS_NORMAL 			= -1; //正常 
	public static final int DVR_STATUS_NO_CARD 			=  0; //存储卡不存在
	public static final int DVR_STATUS_NEED_FORMAT 		=  1; //存储卡需要格式化
	public static final int DVR_STATUS_BACKUP_FULL 		=  2; //备份已满
	
	/**
	 * 行车记录仪上报锁状态
	 */
	public static final int MEDIA_LOCK_CUR		= 0;
	public static final int MEDIA_LOCK_ALL		= 1;
	public static final int MEDIA_UNLOCK_CUR	= 2;
	public static final int MEDIA_UNLOCK_ALL	= 3;

	/**
	 * 行车记录仪模式
	 */
	public static final int MODE_PICTURE 		= 0;
	public static final int MODE_PLAYBACK 		= 1;
	public static final int MODE_RECORD 		= 2;
	
	/**
	 * 文件播放状态
	 */
	public static final boolean MEDIA_PLAYBACK_STATE_PAUSED 	= false;
	public static final boolean MEDIA_PLAYBACK_STATE_PLAYING 	= true;

	/**
	 * 文件播放控制
	 */
	public static final boolean MEDIA_PAUSE 			= false;
	public static final boolean MEDIA_PLAY 				= true;
	
	/**
	 * 循环时长
	 */
	public static final int DURATION_MINUTE_1 			= 0;
	/**
	 * These are indices, not minutes: DURATION_MINUTE_5 is 2, and toHumanString maps 0, 1 and 2
	 * back to 1, 3 and 5 minutes.
	 */
	public static final int DURATION_MINUTE_3 			= 1;
	public static final int DURATION_MINUTE_5 			= 2;

	/**
	 * 静音设置
	 */
	public static final boolean MUTE_OFF 				= false;
	public static final boolean MUTE_ON 				= true;
	
	/**
	 * 录像状态
	 */
	public static final boolean RECODE_VIDEO_STATE_PAUSED 		= false;
	public static final boolean RECODE_VIDEO_STATE_RECORDING 	= true;

	/**
	 * 碰撞侦测设置
	 */
	public static final boolean COLLISION_DETECTION_OFF 		= false;
	public static final boolean COLLISION_DETECTION_ON 			= true;
	
	/**
	 * 停车监测设置
	 */
	public static final boolean PARKING_MONITOR_OFF 			= false;
	public static final boolean PARKING_MONITOR_ON 				= true;
	
	/**
	 * 加解锁设置
	 */
	public static final boolean LOCK_STATE_OFF 					= false;
	public static final boolean LOCK_STATE_ON 					= true;
	
	/**
	 * 语言
	 */
	public static final int LANGUAGE_CH  					= 0;
	public static final int LANGUAGE_EN  					= 1;
	
	/**用于文件播放控制，下一首*/
	public static final boolean  MEDIA_NEXT = false;
	/**用于文件播放控制，前一首*/
	public static final boolean  MEDIA_PREVIOUS = true;
	/**用于所有文件删除*/
    public static final boolean MEDIA_DELETE_ALL = true;
    /**用于当前文件删除*/
    public static final boolean MEDIA_DELETE_CUR = false;
	
	/**
	 * 模式: 拍照/回放/录像
	 * @see MODE_PICTURE
	 * @see MODE_PLAYBACK
	 * @see MODE_RECORD
	 */
	public int mode = MODE_RECORD;
	
	/**
	 * 回放状态: 播放/暂停
	 * @see MEDIA_PLAY
	 * @see MEDIA_PAUSE
	 */
	public boolean mediaPlaybackState = MEDIA_PAUSE;
	
	/**
	 * 录像循环时长: 1分钟/3分钟/5分钟
	 * @see DURATION_MINUTE_1
	 * @see DURATION_MINUTE_3
	 * @see DURATION_MINUTE_5
	 */
	public int duration = DURATION_MINUTE_3;
	
	/**
	 * 静音状态: 开/关
	 * @see MUTE_ON
	 * @see MUTE_OFF
	 */
	public boolean mute = MUTE_OFF;
	
	/**
	 * 录像状态: 录像/暂停
	 * @see RECODE_VIDEO_STATE_RECORDING
	 * @see RECODE_VIDEO_STATE_PAUSED
	 */
	public boolean recodeVideoState = RECODE_VIDEO_STATE_RECORDING;
	
	/**
	 * 版本号
	 */
	public int minorVer = 0;
	/**
	 * toHumanString prints these as majorVer.minorVer, but the parcel carries minorVer first.
	 */
	public int majorVer = 0;
	
	/**
	 * 侦测开关: 碰撞侦测(运动侦测)开/关
	 * @see COLLISION_DETECTION_ON 
	 * @see COLLISION_DETECTION_OFF
	 */
	public boolean collisionDetection = COLLISION_DETECTION_OFF;
	
	/**
	 * 侦测开关: 停车监测开/关
	 * @see PARKING_MONITOR_ON
	 * @see PARKING_MONITOR_OFF
	 */
	public boolean parkingMonitor = PARKING_MONITOR_ON;
	
	/**
	 * 加解锁状态: 锁定状态/解锁状态
	 * @see LOCK_STATE_ON
	 * @see LOCK_STATE_OFF
	 */
	public boolean lockState = LOCK_STATE_OFF;
	
	/** 语言 */
	public int language = LANGUAGE_CH;
	
	/**
	 * Not part of the parcel or the readable string; objects made by either constructor start at
	 * DVR_STATUS_NO_CONNECT.
	 */
	private int dvrStatus = DVR_STATUS_NO_CONNECT;
	
	/**
	 * Appends one labelled segment per field in a fixed order, ending with the language and a full
	 * stop.
	 */
	private String toHumanString() {
		String reString = "行车记录仪信息。";
		
		StringBuilder builder = new StringBuilder(reString);
		switch(mode) {
		case MODE_PICTURE:
			builder.append("模式：【拍照模式】；");
			break;
		case MODE_PLAYBACK:
			builder.append("模式：【回放模式】；");
			break;
		case MODE_RECORD:
		// Any unknown mode value prints as record mode, matching the field's default.
		default:
			builder.append("模式：【录像模式】；");
			break;
		}
		
		if (mediaPlaybackState) {
			builder.append("回放状态：【播放】；");
		} else {
			builder.append("回放状态：【暂停】；");
		}
		
		switch (duration) {
		case DURATION_MINUTE_1:
			builder.append("循环时长：【1分钟】；");
			break;
		case DURATION_MINUTE_3:
		// Unknown durations share the 3-minute text, e.g. 7 prints 3 minutes; placing default
		// before the DURATION_MINUTE_5 case does not matter, since exact case labels win and 2
		// still prints 5 minutes.
		default:
			builder.append("循环时长：【3分钟】；");
			break;
		case DURATION_MINUTE_5:
			builder.append("循环时长：【5分钟】；");
			break;
		}
		
		if (mute) {
			builder.append("静音：【开】；");
		} else {
			builder.append("静音：【关】；");
		}
		
		if (!recodeVideoState) {
			builder.append("录像状态：【暂停】；");
		} else {
			builder.append("录像状态：【录像】；");
		}
		
		// With majorVer 1 and minorVer 2 this appends "S2 DVR V1.2".
		builder.append("版本号：【S2 DVR V").append(majorVer)
			.append(".").append(minorVer).append("】；");
		
		if (collisionDetection) {
			builder.append("碰撞侦测：【开】；");
		} else {
			builder.append("碰撞侦测：【关】；");
		}
		
		if (!parkingMonitor) {
			builder.append("停车监测：【关】；");
		} else {
			builder.append("停车监测：【开】；");
		}
		
		if (lockState) {
			builder.append("加锁状态：【加锁】；");
		} else {
			builder.append("加锁状态：【解锁】；");
		}
		
		// Only LANGUAGE_EN prints English; any other value, e.g. 5, prints Chinese.
		if (language != LANGUAGE_EN) {
			builder.append("语言：【中文】。");
		} else {
			builder.append("语言：【英文】。");
		}
		
		return builder.toString();
	}

	@Override
	public int describeContents() {
		// The parcel holds only ints and no file descriptors, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mode);
		// Booleans travel as 1 for true and 0 for false.
		dest.writeInt(mediaPlaybackState?1:0);
		dest.writeInt(duration);
		dest.writeInt(mute?1:0);
		dest.writeInt(recodeVideoState?1:0);
		// Order matters: the Parcel constructor reads fields positionally, so inserting or
		// reordering a write here without the matching read shifts every later field.
		dest.writeInt(minorVer);
		dest.writeInt(majorVer);
		dest.writeInt(collisionDetection?1:0);
		dest.writeInt(parkingMonitor?1:0);
		dest.writeInt(lockState?1:0);
		dest.writeInt(language);
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild DvrState objects and arrays on the
	 * receiving side.
	 */
	public static final Parcelable.Creator<DvrState> CREATOR = new Parcelable.Creator<DvrState>() {

		@Override
		public DvrState createFromParcel(Parcel source) {
			return new DvrState(source);
		}

		@Override
		public DvrState[] newArray(int size) {
			return new DvrState[size];
		}
	};
	
	public DvrState(Parcel source) {
		mode = source.readInt();
		// Any nonzero int reads as true, so the 1 written by writeToParcel maps back to true.
		mediaPlaybackState = source.readInt() == 0 ? false : true;
		duration = source.readInt();
		mute = source.readInt() == 0 ? false : true;
		recodeVideoState = source.readInt() == 0 ? false : true;
		minorVer = source.readInt();
		majorVer = source.readInt();
		collisionDetection = source.readInt() == 0 ? false : true;
		parkingMonitor = source.readInt() == 0 ? false : true;
		lockState = source.readInt() == 0 ? false : true;
		language = source.readInt();
	}
	
	/**
	 * Keeps the field initializers: record mode, paused playback, 3-minute loop, recording on,
	 * parking monitor on, unlocked, Chinese.
	 */
	public DvrState(){
		
	}
	
	@Override
	public String toString() {
		// Delegating here makes logs and string concatenation show the readable Chinese summary
		// instead of the default object text.
		return toHumanString();
	}

}
