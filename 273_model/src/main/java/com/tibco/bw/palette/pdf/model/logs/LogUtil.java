/*
 * One shared instance, from getLogger, formats each bundle message, with or without arguments, and
 * prints it behind a level tag; plain strings can be logged only as errors.
 */
package com.tibco.bw.palette.pdf.model.logs;

import com.tibco.neo.localized.BundleMessage;

/**
 * The PDF palette's log: info lines go to standard output, errors to standard error.
 */
public class LogUtil {

	private static final LogUtil LOGGER = new LogUtil();

	public static LogUtil getLogger() {
		return LOGGER;
	}

	public void info(BundleMessage message) {
		System.out.println("--[Info]--" + message.format());
	}

	public void info(BundleMessage message, Object[] args) {
		System.out.println("--[Info]--" + message.format(args));
	}

	public void error(BundleMessage message) {
		System.err.println("--[Error]--" + message.format());
	}

	public void error(BundleMessage message, Object[] args) {
		System.err.println("--[Error]--" + message.format(args));
	}

	/**
	 * The text is printed as given, with no bundle formatting.
	 */
	public void error(String message) {
		System.err.println("--[Error]--" + message);
	}
}
