package com.tibco.bw.palette.netsuite.runtime.utils;

import com.tibco.bw.palette.netsuite.model.common.ILogger;

/**
 * The logger of a web service call made without one: it writes its lines to standard output.
 */
public class StringILogger implements ILogger {

	public void info(String message) {
		System.out.println("INFO " + message);
	}

	public void warn(String message) {
		System.out.println("WARN " + message);
	}

	public void error(Throwable throwable, String message) {
		System.out.println("ERROR " + message + ": " + throwable);
	}

	public void error(String message) {
		System.out.println("ERROR " + message);
	}

	public void debug(String message) {
	}

	public boolean isDebugEnabled() {
		return false;
	}
}
