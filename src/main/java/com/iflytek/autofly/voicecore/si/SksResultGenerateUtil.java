/*
 * Builds the JSON result string for a keyword match: an object with a "keywords" array holding one
 * {item, score} entry and, when given, a "list" member parsed from the supplied JSON text.
 * Example: genSksResultValue("hello") gives {"keywords":[{"item":"hello","score":"1"}]}.
 */
package com.iflytek.autofly.voicecore.si;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Sks结果生成工具类。为SksResult的result json生成字符串。
 */
public class SksResultGenerateUtil {

	public static String genSksResultValue(String keyword) {
		return genSksResultValue(keyword, null, "1");
	}

	public static String genSksResultValue(String keyword, String list) {
		return genSksResultValue(keyword, list, "1");
	}

	/**
	 * 为SksResult的result json生成字符串。
	 * 
	 * @param keyword
	 *            识别出的关键词
	 * @param list
	 *            关键词的候选列表，可为null
	 * @param keywordScore
	 *            关键词的分数，可为null
	 * @return 生成的json字符串，return "" if keyword and list are all empty
	 */
	public static String genSksResultValue(String keyword, String list,
			String keywordScore) {
		// "" only when both are empty; a null keyword with a non-empty list still yields a
		// keywords entry whose item is JSON null.
		if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(list)) {
			return "";
		}
		JsonObject result;
		try {
			result = new JsonObject();
			JsonArray keywords = new JsonArray();
			JsonObject keywordObject = new JsonObject();
			keywordObject.addProperty("item", keyword);
			// An empty or null score falls back to "1", the same value the shorter overloads pass.
			if (TextUtils.isEmpty(keywordScore)) {
				keywordScore = "1";
			}
			keywordObject.addProperty("score", keywordScore);
			keywords.add(keywordObject);
			result.add("keywords", keywords);
			if (!TextUtils.isEmpty(list)) {
				JsonParser parser = new JsonParser();
				try {
					// A list that fails to parse is silently left out, and the rest of the object
					// is still returned.
					JsonElement listObject = parser.parse(list);
					result.add("list", listObject);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			return "";
		}
		try {
			return result.toString();
		} catch (Exception e) {
			return "";
		}
	}

}
