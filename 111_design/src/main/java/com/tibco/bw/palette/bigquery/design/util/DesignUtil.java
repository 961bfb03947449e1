package com.tibco.bw.palette.bigquery.design.util;

/**
 * Small checks that the BigQuery signatures make on configured values and on the platform.
 */
public class DesignUtil {

	public static boolean isEmptyOrNullStr(final String input) {
		return input == null || input.length() == 0;
	}

	/** Linux, Unix, AIX, macOS and Solaris split paths on one separator; Windows does not. */
	public static boolean isUnixBasedPlatform() {
		String os = System.getProperty("os.name").toLowerCase();
		return os.contains("linux") || os.contains("unix") || os.contains("aix") || os.contains("mac")
				|| os.contains("sunos");
	}
}
