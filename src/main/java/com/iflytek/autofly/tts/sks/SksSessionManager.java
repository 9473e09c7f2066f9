/*
 * Builds session ids from a fixed prefix, the local time to the second and a four-digit serial
 * from a counter on the single shared instance, so ids made within one second differ by serial.
 */
package com.iflytek.autofly.tts.sks;

import com.iflytek.autofly.tts.utils.Logging;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SksSessionManager {

	private static final String SESSION_ID_PREFIX = "MVW";
	private static final String TAG = "MvwSessionManager";
	private int mCount = 0;
	private static final int MAX_COUNT = 10000;

	private SksSessionManager() {
	}

	public static SksSessionManager getInstance() {
		return MvwSessionManagerSingleton.INST;
	}

	public String allocSession() {
		try {
			synchronized (this) {
				DateFormat dateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String date = dateFormat.format(new Date());

				String sessionIdPrefix = SESSION_ID_PREFIX
						+ date;

				DecimalFormat df = new DecimalFormat("0000");
				String serial = df.format(mCount);

				String sessionId = sessionIdPrefix + serial;

				mCount++;
				// The serial wraps after 9999 to 0000, so the same id comes back only if 10000 ids
				// are made in one second.
				if (mCount >= MAX_COUNT) {
					mCount = 0;
				}

				return sessionId;
			}
		} catch (Exception e) {
			Logging.e(TAG, e);
		}
		return null;
	}

	private static class MvwSessionManagerSingleton {
		private static SksSessionManager INST = new SksSessionManager();

	}
}
