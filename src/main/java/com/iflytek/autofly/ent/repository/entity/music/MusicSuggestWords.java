/*
 * Carries suggested words as a string list plus a text total, both starting non-null as an empty
 * list and an empty string.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.ArrayList;
import java.util.List;

public class MusicSuggestWords {
	List<String> wordList = new ArrayList<String>();
	String total = "";
	
	
	public String getTotal() {
		return total;
	}
	public List<String> getWordList() {
		return wordList;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setWordList(List<String> wordList) {
		this.wordList = wordList;
	}
	
	
}
