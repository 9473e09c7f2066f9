/*
 * Carries a list of hot-word strings and a total kept as text; both start non-null, as an empty
 * list and an empty string.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.ArrayList;
import java.util.List;

public class HotWords {
	List<String> hotWords = new ArrayList<String>();
	String total = "";
	
	public List<String> getHotWords() {
		return hotWords;
	}
	public String getTotal() {
		return total;
	}
	public void setHotWords(List<String> hotWords) {
		this.hotWords = hotWords;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	
}
