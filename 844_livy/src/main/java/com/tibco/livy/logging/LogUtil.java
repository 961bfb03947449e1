/*
 * Keeps a per-thread CommonLogger that callers install with setLogger and clear with removeLogger.
 * The log and isDebugEnabled methods go through getLogger, which hands back a fresh EmptyLogger
 * when the thread has none; that logger prints to standard output and reports debug as off.
 */
package com.tibco.livy.logging;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class LogUtil {
	/**
	 * Each thread sees only the logger it set itself, until removeLogger clears it.
	 */
	private static ThreadLocal<CommonLogger> logger = new ThreadLocal();

	public static void setLogger(CommonLogger activityLogger) {
		logger.set(activityLogger);
	}

	public static void removeLogger() {
		logger.remove();
	}

	public static void log(String code, String... params) {
		if (getLogger() == null) {
			StringBuffer sb = new StringBuffer();
			sb.append(code + ":");
			for (int i = 0; i < params.length; i++)
				sb.append(params[i] + ".");
			System.out.println(sb.toString());
		} else {
			getLogger().log(code, params);
		}
	}

	public static boolean isDebugEnabled() {
		return getLogger().isDebugEnabled();
	}

	public static CommonLogger getLogger() {
		CommonLogger log = logger.get();
		if (log == null) {
			// A new instance on every call, not cached.
			return new EmptyLogger();
		}
		return log;
	}

	public static class EmptyLogger implements CommonLogger {

		@Override
		public void log(String code, String... params) {
			SimpleDateFormat formatter = new SimpleDateFormat("E yyyy.MM.dd 'at' hh:mm:ss a zzz");
			// For code 200001 and params a and b, the printed tail reads code:[200001]:[a, b].
			System.out.println(formatter.format(new Date()) + " code:[" + code + "]:" + Arrays.toString(params));
		}

		@Override
		public boolean isDebugEnabled() {
			return false;
		}

	}
}
