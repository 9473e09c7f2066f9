/*
 * Reports failed assertions to the Android error log, tagged with the caller's file and line, and
 * only when a properties file switches this on. The nested Config reads the flag once, when it is
 * first touched. flyAssert checks that flag before calling doAssert, and doAssert does nothing
 * when the expression is true.
 */
package com.iflytek.autofly.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 调试用断言工具，仅在配置项 log.ifly.assert 开启时生效
 */
public class FlyAssert {
	
	public static final boolean RELEASE = false;
	
	public static final boolean DEBUG = true;
	
	private static final String TAG = "FlyAssert";
	
	public static class Config{
		
		 /**
		  * Read once when the class is initialised. It is not final, so code can switch assertions
		  * on or off later by assigning to it.
		  */
		 public static boolean mode = getMode();
		 
		 public static boolean getMode(){
			 String mode = getProperty("log.ifly.assert");
			 try{
				// A missing file or key gives null and so false; otherwise only "true", in any
				// letter case, enables it, so "1" or "yes" yield false.
				if(TextUtils.isEmpty(mode)){
					return false;
				}else{
					return Boolean.parseBoolean(mode);
				}
			}catch(Exception e){
				return false;
			}
		 }
		 
		 private static String getProperty(String key){
				String value = null;
				File file=new File("/data/data/.flylog.properties");
				FileInputStream inStream=null;
				Properties prop = new Properties();
				try {
					inStream=new FileInputStream(file);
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
	 * 打印运行栈调用信息
	 *
	 * @param exp  表达式
	 */
	public static void flyAssert(boolean exp){
		if(Config.mode)
			doAssert(exp,"");
	}
	
	/**
	 * 打印运行栈信息
	 * @param exp 表达式
	 * @param msg 自定义提示消息
	 */
	public static void flyAssert(boolean exp,String msg){
		if(Config.mode)
			doAssert(exp,msg);
	}
	
	public static void doAssert(boolean exp,String msg){
		if(!exp){
			StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();
			// Frame 4 is the code that called flyAssert, since flyAssert adds a frame above
			// doAssert. Calling doAssert directly therefore reports one frame too high. The output
			// looks like "ASSERT(Main.java:42)msg".
			String fileName=stackTraceElements[4].getFileName();
			int i=stackTraceElements[4].getLineNumber();
			Log.e(TAG, "ASSERT("+fileName+":"+i+")"+msg);
		}
	}

}
