/*
 * Pulls the first track's cover image URL and play URL out of a JSON response and wraps them, with
 * the raw text, in a MusicDesc. Any parse failure, missing key or empty musicInfoList is caught
 * and turns into a null result.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

	public static class MusicDesc{

		private String json;
		//音乐专辑封面的url
		private String coverPic;
		//播放音乐的url
		private String playUrl;

		public MusicDesc(String json, String coverPic, String playUrl) {
			this.json = null;
			this.coverPic = null;
			this.playUrl = null;
			this.json = json;
			this.coverPic = coverPic;
			this.playUrl = playUrl;
		}

		public String getCoverPic() {
			return coverPic;
		}

		public String getJson() {
			return json;
		}
		public String getPlayUrl() {
			return playUrl;
		}
	}
	
	public static MusicDesc parseMusicDesc(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject dataobj = obj.getJSONObject("data");
			JSONArray array = dataobj.getJSONArray("musicInfoList");
			obj = array.getJSONObject(0);
			String imgurl = null;
			imgurl = obj.optString("coverPic");
			// coverPic is preferred; when it is absent or empty, picMin becomes required, and if
			// picMin is missing the whole parse returns null.
			if (TextUtils.isEmpty(imgurl)) {
				imgurl = obj.getString("picMin");
			} else {
				imgurl = obj.getString("coverPic");
			}

			String playurl = obj.getString("playUrl");
			return new MusicDesc(json, imgurl, playurl);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
