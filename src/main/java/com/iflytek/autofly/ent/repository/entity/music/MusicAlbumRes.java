/*
 * Pairs a list of MusicAlbum items with a total kept as text; the list starts as an empty
 * ArrayList and the total as an empty string, so neither reads null until a setter stores it.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicAlbum;

import java.util.ArrayList;
import java.util.List;

public class MusicAlbumRes {
	List<MusicAlbum> musicInfoList = new ArrayList<MusicAlbum>();
	String total = "";
	
	
	public List<MusicAlbum> getMusicInfoList() {
		return musicInfoList;
	}
	public void setMusicInfoList(List<MusicAlbum> musicInfoList) {
		this.musicInfoList = musicInfoList;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
}
