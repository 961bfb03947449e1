package com.tibco.bw.tools.install.task;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers shared by the install tasks.
 */
class Utils {

	/**
	 * Returns the stack trace of t as text, for the task's log.
	 */
	static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
