/*
 * String constants naming result domains; each constant's s equals its name, so s and name() give
 * the same text unless one is renamed without the other.
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

public enum ENLPResultType {
	systemControl("systemControl"),
	music("music"),
	radio("radio"),
	telephone("telephone"),
	map("map"),
	flight("flight"),
	train("train"),
	stock("stock"),
	weather("weather"),
	news("news"),
	app("app"),
	cmd("cmd"),
	tts("tts"),
	help("help"),
	chat("chat"),
	speaker("speaker"),
	Turing("Turing"),
	airControl("airControl"),
	carControl("carControl"),
	personalName("personalName"),
	changBa("changBa");

	public final String s;

	private ENLPResultType(String value) {
		this.s = value;
	}
}
