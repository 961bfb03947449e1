// Stand-in for the platform's debugging helpers: only what the project calls.
package com.tibco.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Debug {

	private Debug() {
	}

	/** The throwable's stack trace, as printStackTrace writes it. */
	public static String getStackTrace(Throwable throwable) {
		StringWriter text = new StringWriter();
		throwable.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
