package com.tibco.bw.sharedresource.xrm.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The CRM client's log: the SOAP messages at debug level, failures of its calls at error level.
 */
public class XRMLogger {

	private static final Logger LOGGER = Logger.getLogger("com.tibco.bw.sharedresource.xrm");

	public static void debug(String message) {
		LOGGER.fine(message);
	}

	public static void error(Throwable ex, String message) {
		LOGGER.log(Level.SEVERE, message, ex);
	}
}
