/*
 * Logging interface with an enabled check per level from trace to error; trace and debug also
 * accept plain strings, while info, warn and error take only BundleMessage entries.
 */
package com.tibco.bw.runtime;

import com.tibco.neo.localized.BundleMessage;

/**
 * The interface for logging on Process Runtime.
 */
public interface ActivityLogger {

	/**
	 * Checking the level first lets callers skip building message arguments that would not be
	 * logged.
	 */
	public boolean isTraceEnabled();

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isWarnEnabled();

	public boolean isErrorEnabled();


	public void trace(String message);
	
	public void trace(BundleMessage message);

	public void trace(BundleMessage message, Object... args);

	public void debug(String message);
	
	public void debug(String message, String messageDetails);

	public void debug(BundleMessage message);

	public void debug(BundleMessage message, Object... args);

	public void info(BundleMessage message);

	public void info(BundleMessage message, Object... args);

	public void warn(BundleMessage message);
	
	public void warn(BundleMessage message, Object... args);

	public void error(BundleMessage message);

	public void error(BundleMessage message, Object... args);
}
