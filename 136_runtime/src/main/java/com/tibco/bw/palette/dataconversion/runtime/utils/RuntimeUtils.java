/*
 * Constant byte arrays for the runtime: one empty array and the LF, CR and CR LF delimiters, one
 * or two bytes each; the class has no instances.
 */
package com.tibco.bw.palette.dataconversion.runtime.utils;

/**
 * The record delimiters' bytes.
 */
public final class RuntimeUtils {

	public static final byte[] EMPTY_BYTES = new byte[0];
	public static final byte[] DELIMITER_LF = { '\n' };
	public static final byte[] DELIMITER_CR = { '\r' };
	public static final byte[] DELIMITER_CR_LF = { '\r', '\n' };

	private RuntimeUtils() {
	}
}
