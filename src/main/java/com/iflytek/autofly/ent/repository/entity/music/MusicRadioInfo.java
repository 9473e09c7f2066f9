/*
 * Carries a list of MusicInfo items with a string total; both start null. toString prints the list
 * through each item's own toString and prints the total in quotes.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

public class MusicRadioInfo {

	private List<MusicInfo> musicInfoList;

	private String total;
	
	public List<MusicInfo> getMusicInfoList() {
		return musicInfoList;
	}

	public void setMusicInfoList(List<MusicInfo> musicInfoList) {
		this.musicInfoList = musicInfoList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "MusicRadioInfo{" +
				"musicInfoList=" + musicInfoList +
				", total='" + total + '\'' +
				'}';
	}
	
}
