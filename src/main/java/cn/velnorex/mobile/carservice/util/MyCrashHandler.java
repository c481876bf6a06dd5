/*
 * Process-wide handler for uncaught exceptions: it logs the exception with the thread name, then
 * passes it on to the handler that was installed before init.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：记录未捕获的异常后交给系统原来的处理器
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

	private static MyCrashHandler instance = new MyCrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	private MyCrashHandler() {
	}

	public static MyCrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// 重复初始化时不把自己当成系统的处理器
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("MyCrashHandler", "未捕获的异常：" + thread.getName(), ex);
		// If no handler was installed before init, only the log entry is written.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
