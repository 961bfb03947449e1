/*
 * Null-or-blank checks on strings; IsNotNullOrEmpty is the exact negation of IsNullOrEmpty.
 */
package com.tibco.bw.palette.pdf.model.comm.utils;

public class StringUtils {

	/**
	 * Whitespace-only strings count as empty.
	 */
	public static boolean IsNullOrEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean IsNotNullOrEmpty(String s) {
		return !IsNullOrEmpty(s);
	}
}
