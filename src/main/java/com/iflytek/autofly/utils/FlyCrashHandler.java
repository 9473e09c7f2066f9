/*
 * Installs itself as the process-wide handler for uncaught exceptions. It logs each crash on a new
 * background thread, waits two seconds and then kills the process. The single instance is created
 * lazily by the holder class on the first getInstance, and init must be called to register it. The
 * crash always goes through FlyLog.e; when FlyAssert.Config.mode is on, the stack trace is also
 * appended to a file on external storage.
 */
package com.iflytek.autofly.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,保存崩溃堆栈信息,
 * 然后结束进程。
 */
public class FlyCrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "FlyCrashHandler";

	private Context mContext;

	/**
	 * Holder idiom: the JVM initialises INSTANCE the first time getInstance touches this class,
	 * which gives a single instance without locking.
	 */
	private static class FlyCrashHandlerInstance {

		private static final FlyCrashHandler INSTANCE = new FlyCrashHandler();
	}

	public static FlyCrashHandler getInstance() {

		return FlyCrashHandlerInstance.INSTANCE;
	}

	/** 保证只有一个CrashHandler实例 */
	private FlyCrashHandler() {
	}

	/**
	 * 初始化
	 * 
	 * @param context 上下文
	 */
	public void init(Context context) {
		mContext = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 * 
	 * @param thread
	 * @param ex
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Looper.getMainLooper().getThread();
		// The branch that hands the exception to the default handler is taken only when
		// handleException returns false, that is, when starting the logging thread threw.
		if (!handleException(ex) && Thread.getDefaultUncaughtExceptionHandler() != null) { //先处理一下异常信息
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);//再系统接管
		} else { //拦截到异常或者defaultHandler为空,由自己退出程序
			//立即退出的话，线程中的操作可能还没有完成，所以给一定的延时2s
			try {
				// The 2 s pause gives the logging thread time to write before the process dies;
				// anything it has not finished by then is lost.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * 在后台线程中记录异常信息
	 * 
	 * @param ex
	 * @return 是否处理了该异常信息 false:该异常未被处理，需要系统自己处理
	 */
	private boolean handleException(final Throwable ex) {
		try {
			if (ex == null) {
				// A null throwable has nothing to log and counts as handled, so the caller goes
				// straight to the delay and the kill.
				return true;
			}
			new Thread() {
				@Override
				public void run() {
					FileWriter writer = null;
					try {
						FlyLog.e(TAG, "Fatal Error:Uncaught exception", ex);
						if(FlyAssert.Config.mode){
							String path = Environment.getExternalStorageDirectory().getPath();
							path += "/autofly_fatal.log";
							// Append mode lets successive crashes pile up in one file, each block
							// starting with a dashed line.
							writer = new FileWriter(path, true);
							writer.write("-----------------\n");
							writer.write("Fatal Error:Uncaught exception\n");
							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw, false);
							ex.printStackTrace(pw);
							pw.flush();
							writer.write(sw.toString());
							
						}
					} catch (Exception e) {
					} finally {
						try {
							if (writer != null) {
								writer.close();
							}
						} catch (Exception e) {
						}
					}
				}
			}.start();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
