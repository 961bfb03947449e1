package com.tibco.bw.palette.servicenow.design.logs;

import com.tibco.neo.localized.BundleMessage;

/**
 * Here is a collection of APIs we use within the ServicenowPlugin.
 */
public interface ServicenowLogger {

	/**
	 * Check to see if trace level of message traces is enabled.
	 * 
	 * @return true if enabled, false otherwise.
	 */
	public boolean isTraceEnabled();

	/**
	 * Callers can check these first to avoid building a message that would not be printed.
	 */
	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isWarnEnabled();

	public boolean isErrorEnabled();

	public void trace(String logString);

	public void trace(BundleMessage logMsg);

	public void trace(BundleMessage logMsg, Object[] arg);

	public void debug(String logString);

	/**
	 * A call with a single String picks debug(String) over this varargs form, because the compiler
	 * prefers the non-varargs overload.
	 */
	public void debug(String... infos);

	public void debug(BundleMessage logMsg);

	public void debug(BundleMessage logMsg, Object[] arg);

	public void info(BundleMessage logMsg);

	public void info(BundleMessage logMsg, Object[] arg);

	public void warn(BundleMessage logMsg);

	public void warn(BundleMessage logMsg, Object[] arg);

	public void error(BundleMessage logMsg);

	public void error(BundleMessage logMsg, Object[] arg);

	public void error(BundleMessage logMsg, Throwable ex);

	public void error(BundleMessage logMsg, Object[] arg, Throwable ex);

	/**
	 * A BundleMessage argument selects error(BundleMessage, Throwable), the more specific
	 * overload, not this one.
	 */
	public void error(Object message, Throwable ex);

	public void error(Object message);

}
