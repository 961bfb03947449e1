// Stand-in for the older engine's trace of a role: messages handed on to java.util.logging, one logger a role.
package com.tibco.share.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Trace {

	private final Logger logger;

	private Trace(String role) {
		logger = Logger.getLogger("com.tibco.trace." + role);
	}

	public static Trace lookupTraceObject(String role) {
		return new Trace(role);
	}

	public boolean isOn() {
		return logger.isLoggable(Level.INFO);
	}

	public void trace(String code, String role, String category, String message) {
		logger.info(code + " [" + category + "] " + message);
	}
}
