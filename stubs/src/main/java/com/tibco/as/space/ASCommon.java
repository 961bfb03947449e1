// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public class ASCommon {

	private static LogLevel logLevel = LogLevel.ERROR;

	public static void setLogLevel(LogLevel level) {
		logLevel = level;
	}
}
