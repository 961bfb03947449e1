package com.tibco.bw.palette.cics.client;

/**
 * CICS generic logger interface
 */
public interface CicsLogger {

	/**
	 * logs a debug level message
	 * 
	 * @param msg
	 *            message string
	 */
	public abstract void debug(String msg);

	/**
	 * logs a debug level message with exception
	 * 
	 * @param msg
	 *            message string
	 * @param ex
	 *            exception
	 */

	public abstract void debug(String msg, Exception ex);

	/**
	 * logs an error level message
	 * 
	 * @param msg
	 *            message string
	 */

	public abstract void error(String msg);

	/**
	 * logs an info level message
	 * 
	 * @param msg
	 *            message string
	 */

	public abstract void info(String msg);

	/**
	 * logs a warn level message
	 * 
	 * @param msg
	 *            message string
	 */

	public abstract void warn(String msg);

	/**
	 * logs a debug level message and dumps extra info using vName & buf
	 * 
	 * @param strMeth
	 *            message string
	 * @param vName
	 *            variable name or null
	 * @param buf
	 *            buffer or null
	 */

	public abstract void debug(String strMeth, String vName, byte[] buf);

	/**
	 * logs an error level message and dumps extra info using vName & buf
	 * 
	 * @param strMeth
	 *            message string
	 * @param vName
	 *            variable name or null
	 * @param buf
	 *            buffer or null
	 */

	public abstract void error(String strMeth, String vName, byte[] buf);

	/**
	 * logs an info level message and dumps extra info using vName & buf
	 * 
	 * @param strMeth
	 *            message string
	 * @param vName
	 *            variable name or null
	 * @param buf
	 *            buffer or null
	 */

	public abstract void info(String strMeth, String vName, byte[] buf);

	/**
	 * logs a warn level message and dumps extra info using vName & buf
	 * 
	 * @param strMeth
	 *            message string
	 * @param vName
	 *            variable name or null
	 * @param buf
	 *            buffer or null
	 */

	public abstract void warn(String strMeth, String vName, byte[] buf);

	/**
	 * checks if debug is enabled
	 * 
	 * @return true if enabled, false otherwise
	 */

	public abstract boolean isDebugEnabled();

	/**
	 * checks if error level logging is enabled
	 * 
	 * @return true if enabled, false otherwise
	 */

	public abstract boolean isErrorEnabled();

	/**
	 * checks if info level logging is enabled
	 * 
	 * @return true if enabled, false otherwise
	 */

	public abstract boolean isInfoEnabled();

	/**
	 * checks if warn level logging is enabled
	 * 
	 * @return true if enabled, false otherwise
	 */

	public abstract boolean isWarnEnabled();

}
