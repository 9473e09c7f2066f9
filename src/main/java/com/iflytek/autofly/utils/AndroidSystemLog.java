/*
 * Adapts the ILogger interface to the Android system log, forwarding each call unchanged to the
 * matching android.util.Log method and returning its result. It holds no state, so one instance
 * can be shared, as FlyLog does through its LOG field.
 */
package com.iflytek.autofly.utils;

import android.util.Log;

public class AndroidSystemLog implements ILogger {
	
	@Override
	public int v(String tag, String string) {
		return Log.v(tag, string);
	}

	@Override
	public int v(String tag, String string, Throwable tr) {
		return Log.v(tag, string, tr);
	}

	@Override
	public int d(String tag, String string) {
		return Log.d(tag, string);
	}

	@Override
	public int d(String tag, String string, Throwable tr) {
		return Log.d(tag, string, tr);
	}

	@Override
	public int i(String tag, String string) {
		return Log.i(tag, string);
	}

	@Override
	public int i(String tag, String string, Throwable tr) {
		return Log.i(tag, string, tr);
	}

	@Override
	public int w(String tag, String string) {
		return Log.w(tag, string);
	}

	@Override
	public int w(String tag, String string, Throwable tr) {
		return Log.w(tag, string, tr);
	}

	/**
	 * Logs only the throwable, with no message text; FlyLog's w(Throwable) and w(String tag,
	 * Throwable tr) forms end up here.
	 */
	@Override
	public int w(String tag, Throwable tr) {
		return Log.w(tag, tr);
	}

	@Override
	public int e(String tag, String string) {
		return Log.e(tag, string);
	}

	@Override
	public int e(String tag, String string, Throwable tr) {
		return Log.e(tag, string, tr);
	}

	@Override
	public int wtf(String tag, String string) {
		return Log.wtf(tag, string);
	}

	@Override
	public int wtf(String tag, Throwable tr) {
		return Log.wtf(tag, tr);
	}

	@Override
	public int wtf(String tag, String string, Throwable tr) {
		return Log.wtf(tag, string, tr);
	}
}
