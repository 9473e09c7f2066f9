/*
 * Routes application log calls through a bitmask level filter to an ILogger that writes to the
 * Android system log. Each message gets a prefix of caller details and, for some forms, a stack
 * trace. Settings live in the nested Config, whose static fields are read from a properties file
 * when Config is first touched and can be reassigned later, since they are not final. Each public
 * method tests one bit of Config.level, takes the caller's frame from the current thread's stack,
 * builds a prefix with getExtraInfo, and hands the tag, text and throwable to LOG. Unless a tag is
 * given, the tag is the caller's fully qualified class name.
 */
package com.iflytek.autofly.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class FlyLog {

	/**
	 * Every member is static, so the class is used without instances.
	 */
	private FlyLog() {

	}

	/**
	 * level, output and separator are set up in declaration order on first access, and each one
	 * reads the properties file separately.
	 */
	public static class Config {

		public static int level = getLevel();

		public static int output = getOutput();

		public static String separator = getSeparator();

		/**
		 * Reads log.ifly.level as a decimal bitmask. A missing file, a missing key or an
		 * unparsable value all give 7 (LEVEL_SIMPLE): wtf, error and warn pass, while info, debug
		 * and verbose are dropped. For example, "15" also lets info through.
		 */
		public static int getLevel() {

			String level = getProperty("log.ifly.level");
			try {
				if (TextUtils.isEmpty(level)) {
					
					return 7;
				} else {
					return Integer.parseInt(level);
				}
			} catch (Exception e) {
				return 7;
			}
		}

		/**
		 * Reads the output flags from the key log.ifly.ouput as a decimal integer. The default
		 * 2|8|32 = 42 prints the thread id and method name and turns on the optional stack. A
		 * value of "0" removes the prefix and the optional stack.
		 */
		public static int getOutput() {

			String output = getProperty("log.ifly.ouput");
			try {
				if (TextUtils.isEmpty(output)) {
					return (OUTPUT_THREAD_ID | OUTPUT_METHOD | OUTPUT_STACK);
				} else {
					return Integer.parseInt(output);
				}
			} catch (Exception e) {
				return (OUTPUT_THREAD_ID | OUTPUT_METHOD | OUTPUT_STACK);
			}
		}

		/**
		 * The separator goes after each prefix field; a missing or empty value falls back to "|",
		 * and any other value is used as read.
		 */
		public static String getSeparator() {

			String separator = getProperty("log.ifly.separator");
			try {

				if (TextUtils.isEmpty(separator)) {
					return "|";
				} else {
					return separator;
				}
			} catch (Exception e) {
				return "|";
			}
		}

		/**
		 * Loads /data/data/.flylog.properties afresh on each call and returns the value for key.
		 * It returns null when the file is missing or unreadable or has no such key; I/O errors
		 * are swallowed, so file problems show up only as that null.
		 */
		private static String getProperty(String key) {
			String value = null;
			File file = new File("/data/data/.flylog.properties");
			FileInputStream inStream = null;
			Properties prop = new Properties();
			try {
				inStream = new FileInputStream(file);
				prop.load(inStream);
				value = prop.getProperty(key);
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			// 在finally子句中将打开的流关闭
			finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
				}
			}
			return value;
		}
	}

	/**
	 * Level bits, tested with & against Config.level; each log method checks exactly one of them.
	 * LEVEL_SIMPLE 7 = 1|2|4, LEVEL_NORMAL 15 adds INFO (8), and LEVEL_FULL covers every bit used.
	 * LEVEL_NONE equals LEVEL_WTF, so wtf still passes under it.
	 */
	public static final int LEVEL_WTF = 1;
	public static final int LEVEL_ERROR = 2;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_INFO = 8;
	public static final int LEVEL_DEBUG = 16;
	public static final int LEVEL_VERBOSE = 32;
	public static final int LEVEL_FULL = 0x00ffffff; 
	public static final int LEVEL_NORMAL = 15;
	public static final int LEVEL_SIMPLE = 7;
	public static final int LEVEL_NONE = 1;
	
	/**
	 * Output bits, tested against Config.output by getExtraInfo and getStackInfo. OUTPUT_SIMPLE 10
	 * = THREAD_ID (2) | METHOD (8); OUTPUT_NONE gives an empty prefix and no optional stack.
	 */
	public static final int OUTPUT_THREAD_NAME = 0x0001;
	public static final int OUTPUT_THREAD_ID = 0x0002;
	public static final int OUTPUT_CLASS = 0x0004;
	public static final int OUTPUT_METHOD = 0x0008;
	public static final int OUTPUT_FILE = 0x0010;
	public static final int OUTPUT_STACK = 0x0020;
	public static final int OUTPUT_FULL = 0x00ffffff;    
	public static final int OUTPUT_SIMPLE = 10;
	public static final int OUTPUT_NONE = 0;

	/**
	 * One logger serves every method below, so swapping it changes where all output goes.
	 */
	private static final ILogger LOG = new AndroidSystemLog();

	// VERBOSE  
	public static int v(String msg) {
		// Element 3 of the stack is taken as the caller, so this must be called straight from
		// application code; an extra wrapper method would shift the tag, the prefix and the stack
		// start by one frame. It returns 0 when the bit is off, otherwise the logger's result.
		if ((Config.level & LEVEL_VERBOSE) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.v(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}

	public static int v(String tag, String msg) {
		// Same as v(msg) but with a caller-chosen tag; the stack is still captured for the prefix
		// and the optional trace.
		if ((Config.level & LEVEL_VERBOSE) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.v(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}

	public static int v(String msg, Throwable tr) {
		if ((Config.level & LEVEL_VERBOSE) != 0) {
			// Forms that take a throwable append no stack text themselves and keep only the
			// caller's frame; the throwable is passed on to the logger instead.
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String tag = getClassName(stackTraceElement);
			return LOG.v(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	public static int v(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_VERBOSE) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			return LOG.v(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	// DEBUG
	public static int d(String msg) {
		// Debug mirrors verbose but tests bit 16, which is off under the default level 7.
		if ((Config.level & LEVEL_DEBUG) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.d(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int d(String tag, String msg) {
		if ((Config.level & LEVEL_DEBUG) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.d(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int d(String msg, Throwable tr) {
		if ((Config.level & LEVEL_DEBUG) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String tag = getClassName(stackTraceElement);
			return LOG.d(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	public static int d(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_DEBUG) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			return LOG.d(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	// INFO
	public static int i(String msg) {
		// Info passes under LEVEL_NORMAL (15) and above, but not under the default 7.
		if ((Config.level & LEVEL_INFO) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.i(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int i(String tag, String msg) {
		if ((Config.level & LEVEL_INFO) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.i(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int i(String msg, Throwable tr) {
		if ((Config.level & LEVEL_INFO) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String tag = getClassName(stackTraceElement);
			return LOG.i(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	public static int i(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_INFO) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			return LOG.i(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}

	// WARN
	public static int w(String msg) {
		// Warn is on by default, since bit 4 is in 7.
		if ((Config.level & LEVEL_WARN) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.w(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int w(String tag, String msg) {
		if ((Config.level & LEVEL_WARN) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.w(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements));
		}
		return 0;
	}
	
	public static int w(String msg, Throwable tr, boolean useless) {
		// The boolean is never read. It only gives this message-plus-throwable form a signature
		// distinct from w(String tag, Throwable tr), which has the same first two parameter types.
		if ((Config.level & LEVEL_WARN) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String tag = getClassName(stackTraceElement);
			return LOG.w(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	public static int w(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_WARN) != 0) {
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			return LOG.w(tag, getExtraInfo(stackTraceElement) + msg, tr);
		}
		return 0;
	}
	
	public static int w(Throwable tr) {
		if ((Config.level & LEVEL_WARN) != 0) {
			// Only the throwable is logged: no prefix is built, though the tag still comes from
			// the caller's class.
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
			String tag = getClassName(stackTraceElement);
			return LOG.w(tag, tr);
		}
		return 0;
	}

	public static int w(String tag, Throwable tr) {
		if ((Config.level & LEVEL_WARN) != 0) {
			// No stack lookup at all, so there is neither a prefix nor a derived tag.
			return LOG.w(tag, tr);
		}
		return 0;
	}
	
	// ERROR
	public static int e(String msg) {
		// Error and wtf messages without a throwable always append the full stack through
		// getStackInfoAlways, whatever OUTPUT_STACK says.
		if ((Config.level & LEVEL_ERROR) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.e(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfoAlways(stackTraceElements));
		}
		return 0;
	}
	
	public static int e(String tag, String msg) {
		if ((Config.level & LEVEL_ERROR) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.e(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfoAlways(stackTraceElements));
		}
		return 0;
	}
	
	public static int e(String msg, Throwable tr) {
		if ((Config.level & LEVEL_ERROR) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.e(tag, getExtraInfo(stackTraceElements[3]) + msg, tr);
		}
		return 0;
	}
	
	public static int e(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_ERROR) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.e(tag, getExtraInfo(stackTraceElements[3]) + msg, tr);
		}
		return 0;
	}
	
	// WTF
	public static int wtf(String msg) {
		if ((Config.level & LEVEL_WTF) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.wtf(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfoAlways(stackTraceElements));
		}
		return 0;
	}
	
	public static int wtf(String tag, String msg) {
		if ((Config.level & LEVEL_WTF) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.wtf(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfoAlways(stackTraceElements));
		}
		return 0;
	}
	
	public static int wtf(Throwable tr) {
		if ((Config.level & LEVEL_WTF) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.wtf(tag, tr);
		}
		return 0;
	}

	public static int wtf(String tag, Throwable tr) {
		if ((Config.level & LEVEL_WTF) != 0) {
			return LOG.wtf(tag, tr);
		}
		return 0;
	}
	
	public static int wtf(String msg, Throwable tr, boolean useless) {
		// As with w, the boolean only keeps this signature apart from wtf(String tag, Throwable
		// tr). Unlike the other wtf text forms, this one appends the stack only when OUTPUT_STACK
		// is set.
		if ((Config.level & LEVEL_WTF) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			String tag = getClassName(stackTraceElements[3]);
			return LOG.wtf(tag, getExtraInfo(stackTraceElements[3]) + msg + getStackInfo(stackTraceElements), tr);
		}
		return 0;
	}
	
	public static int wtf(String tag, String msg, Throwable tr) {
		if ((Config.level & LEVEL_WTF) != 0) {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			return LOG.wtf(tag, getExtraInfo(stackTraceElements[3]) + msg, tr);
		}
		return 0;
	}
	
	private static String getFileName(StackTraceElement stackTraceElement) {

		// Returns the frame's source file name, or "unknown" when the frame or its file name is
		// null.
		if (stackTraceElement != null) {
			String fileName = stackTraceElement.getFileName();
			if (fileName != null) {
				return fileName;
			}
		}
		return "unknown";
	}
	
	private static String getClassName(StackTraceElement stackTraceElement) {
		// Falls back to the tag "iflytekAuto" when the frame or its class name is null.
		if (stackTraceElement != null) {
			String className = stackTraceElement.getClassName();
			if (className != null) {
				return className;
			}
		}
		return "iflytekAuto";
	}
	
	private static String getStackInfoAlways(StackTraceElement[] stackTraceElements)
	{
		// A null array yields no text. Otherwise the loop starts at index 3, the caller frame used
		// by the public methods, so after the "Stack:" header the listing begins at the logging
		// site and follows with outer frames, one per line.
		if (stackTraceElements == null) {
			return "";
		}
		
		StringBuilder logInfoStringBuilder = new StringBuilder();
		logInfoStringBuilder.append("\nStack:");
		for (int i = 3; i < stackTraceElements.length; i++) {
			logInfoStringBuilder.append("\n");
			logInfoStringBuilder.append(stackTraceElements[i]);
		}
		return logInfoStringBuilder.toString();
	}
	
	private static String getStackInfo(StackTraceElement[] stackTraceElements)
	{
		// The stack is added only when bit 32 is set; the default output of 42 includes it.
		if ((OUTPUT_STACK & Config.output) != 0) {
			return getStackInfoAlways(stackTraceElements);
		}
		
		return "";
	}

	private static String getExtraInfo(StackTraceElement stackTraceElement) {
		// With no output bits the prefix is empty. Otherwise fields are added in a fixed order
		// (thread, class, method, file:line), each followed by Config.separator. Example with
		// output 42, thread id 5, method onCreate and "|": "Thread:5|onCreate|".
		if (Config.output == 0) {
			return "";
		}
		
		StringBuilder logInfoStringBuilder = new StringBuilder();
		
		if (((Config.output & OUTPUT_THREAD_ID) != 0) || ((Config.output & OUTPUT_THREAD_NAME) != 0)) {
			logInfoStringBuilder.append("Thread:");
			// The thread name ends with '.' rather than the separator, so with both thread bits
			// the prefix reads like "Thread:main.5|", and with the name alone "Thread:main.".
			if ((Config.output & OUTPUT_THREAD_NAME) != 0) {
				String threadName = Thread.currentThread().getName();
				logInfoStringBuilder.append(threadName).append(".");
			}
			if ((Config.output & OUTPUT_THREAD_ID) != 0) {
				long threadID = Thread.currentThread().getId();
				logInfoStringBuilder.append(threadID).append(Config.separator);
			}
		}
		
		if ((Config.output & OUTPUT_CLASS) != 0) {
			// The frame is used directly, without getClassName's null fallback, so it must be
			// non-null whenever the class, method or file bit is set.
			String className = stackTraceElement.getClassName();
			logInfoStringBuilder.append(className).append(Config.separator);
		}
		
		if ((Config.output & OUTPUT_METHOD) != 0) {
			String methodName = stackTraceElement.getMethodName();
			logInfoStringBuilder.append(methodName).append(Config.separator);
		}
		if ((Config.output & OUTPUT_FILE) != 0) {
			// A frame without file information appends the text "null" here, because StringBuilder
			// writes a null string that way; the line number is negative when it is not known.
			String fileName = stackTraceElement.getFileName();
			int lineNumber = stackTraceElement.getLineNumber();
			logInfoStringBuilder.append(fileName).append(":");
			logInfoStringBuilder.append(lineNumber).append(Config.separator);
		}
		return logInfoStringBuilder.toString();
	}
}
