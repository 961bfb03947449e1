package com.tibco.plugin.hadoop.logging;

/**
 * Holds the logger that the Hadoop clients trace to; the design sections set theirs on opening.
 */
public class LogUtil {

	private static CommonLogger logger;

	public static void setLogger(CommonLogger commonLogger) {
		logger = commonLogger;
	}
}
