// Stand-in for the designer's common design plug-in: its error log is the standard error stream.
package com.tibco.bw.core.design.common;

public class DesignCommonPlugin {

	public static void logError(String message) {
		System.err.println(message);
	}
}
