/*
 * Main message types for the event bus; each constant carries its string in s, equal to its name.
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

public enum EMessageMainType {
	SRMessageAnother("SRMessageAnother"),
	SRMessage("SRMessage"),
	NLPResult("NLPResult"),
	APPStatus("APPStatus"),
	DICTIONARY("DICTIONARY");

	public final String s;

	private EMessageMainType(String value) {
		this.s = value;
	}
}
