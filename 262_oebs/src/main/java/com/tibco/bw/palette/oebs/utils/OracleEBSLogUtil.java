/*
 * Both tracing methods have empty bodies, so calls have no effect.
 */
package com.tibco.bw.palette.oebs.utils;

public class OracleEBSLogUtil {

	// Tracing is a no-op.
	public static void trace(final String methodName) {
	}
	
	
	public static void trace(final String methodName, final String message) {
	}
}
