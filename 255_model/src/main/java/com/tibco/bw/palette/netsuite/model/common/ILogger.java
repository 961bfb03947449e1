/*
 * Logging contract with info, warn, error and debug levels plus a debug-enabled check.
 */
package com.tibco.bw.palette.netsuite.model.common;

public interface ILogger {
	void info(String message);	
	void warn(String message);
	void error(Throwable throwable,String message);
	void error(String message);
	void debug(String message);
	boolean isDebugEnabled();
}
