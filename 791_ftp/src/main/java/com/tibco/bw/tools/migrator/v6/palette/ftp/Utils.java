package com.tibco.bw.tools.migrator.v6.palette.ftp;

/**
 * Helpers of the FTP palette's migrators.
 */
public final class Utils {

	private Utils() {
	}

	/** Whether a configuration value is missing: null, or nothing but blanks. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
