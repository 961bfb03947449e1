package com.tibco.bw.odata.logging;

/**
 * Holds the logger that the running activity sets; with none set nothing is logged.
 */
public class LogUtil {

	private static CommonLogger logger;

	public static void setLogger(CommonLogger commonLogger) {
		logger = commonLogger;
	}

	public static CommonLogger getLogger() {
		return logger;
	}

	public static void log(String code, String... params) {
		if (logger != null) {
			logger.log(code, params);
		}
	}

	public static boolean isDebugEnabled() {
		return logger != null && logger.isDebugEnabled();
	}
}
