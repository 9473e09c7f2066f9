package com.iflytek.autofly.mediagroup.model.util;

import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

public class MusicUtil {

	/**
	 * 通过显示名称获取歌曲名称
	 * @param name
	 * @return
	 */
	public static String ID3ByDisplayName(String name) {
		String title = name;
		try {
			if(TextUtils.isEmpty(name)) {
				return name;
			}
			// Every slash is removed before the extension is cut, so "a/b.mp3" gives "ab"; a name
			// such as ".mp3", whose only dot is at index 0, stays whole.
			title = name.replace("/", "");
			int index = title.lastIndexOf(".");
			if (index > 0)
				title = title.substring(0, index);
		}catch(Exception e) {
			e.printStackTrace();
		}

	    return title;
	}

	/**
	 * 根据路径获取歌名
	 * @param path
	 * @return
	 */
	public static String ID3ByPath(String path){
		try {
			if (!TextUtils.isEmpty(path)) {
				int index = path.lastIndexOf("/");
				int dotIndex = path.lastIndexOf(".");
				if (dotIndex <= 0)
					dotIndex = path.length();

				// "/sdcard/song.mp3" gives "song"; with no dot the cut runs to the end; with no
				// slash, or one only at index 0, the path comes back unchanged, extension
				// included.
				if (index > 0)
					path = path.substring(index + 1, dotIndex);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}

		return path;
	}

	public static final String createMusicDetail(MusicInfo music){
		String artist = music.getSingerName();
		String album = music.getAlbumName();

		String artistalbum = "";
		if (!TextUtils.isEmpty(artist)) {
			artistalbum = artist;
		}

		if (!TextUtils.isEmpty(album)) {
			// Singer only gives "singer", album only gives "album", both give "singer - album",
			// and neither gives "".
			artistalbum = (TextUtils.isEmpty(artistalbum) ? "" : (artistalbum + " - ")) + album;
		}

		return artistalbum;
	}

	public static boolean hasCopyRight(AudioMeta music){
		if(music == null){
			return false;
		}

		String unplayablecode = music.getUnplayableCode();
		boolean copyRight = true;
		// 只有这些代码视为有版权
		if (unplayablecode != null) {
			switch (unplayablecode){
				case "2":
				case "":
				case "0":
					copyRight = true;
					break;
				default:
					copyRight = false;
			}
		}

		return copyRight;
	}

    public static boolean hasCopyRight(MusicInfo music){
        if(music == null){
            return false;
        }

        String unplayablecode = music.getUnplayableCode();
        boolean copyRight = true;
        // 只有这些代码视为有版权
        if (unplayablecode != null) {
            switch (unplayablecode){
                case "2":
                case "":
                case "0":
                // Unlike the AudioMeta overload, "3" is also accepted here.
                case "3":
                    copyRight = true;
                    break;
                default:
                    copyRight = false;
            }
        }

        return copyRight;
    }

	public static boolean isVipMusic(MusicInfo music){
		if(music == null){
			return false;
		}

		// Only a vip value of exactly 1 marks the track as VIP.
		return (1 == music.getVip());
	}

	public static boolean isVipMusic(AudioMeta music){
		if(music == null){
			return false;
		}

		return (1 == music.getVip());
	}

	public static boolean isValidMusic(int hwMusicFlag, boolean copyRight, boolean vipMusic){
		boolean valid = copyRight;
		if(vipMusic) {
			//硬件支持播放vip
			if ((hwMusicFlag & 0x1) == 1) {
				//第二位为1且有版权才可播放
				valid = (((hwMusicFlag >> 1) & 0x1) == 1) ? copyRight : false;
			}

		}else{
			//都是普通版权
			valid = copyRight;
		}

		return valid;
	}

	public static boolean isValidMusic(UserInfo userInfo, boolean copyRight, boolean vipMusic){
		boolean valid = copyRight;
		if(vipMusic) {
			// vip歌曲需登录vip用户
			valid = userInfo != null && userInfo.isVip() ? copyRight : false;

		}else{
			//都是普通版权
			valid = copyRight;
		}

		return valid;
	}

	public static boolean isValidMusic(AudioMeta cpData, int mHwMusicFlag) {
		return isValidMusic(mHwMusicFlag, hasCopyRight(cpData), isVipMusic(cpData));
	}

	public static boolean isValidMusic(AudioMeta cpData, UserInfo userInfo) {
		return isValidMusic(userInfo, hasCopyRight(cpData), isVipMusic(cpData));
	}

}
