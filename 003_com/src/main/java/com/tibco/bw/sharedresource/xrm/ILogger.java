package com.tibco.bw.sharedresource.xrm;

/**
 * A log that the CRM client's callers hand it: the designer's and the engine's.
 */
public interface ILogger {

	void info(String msg);

	void warn(String msg);

	void error(Throwable exception, String msg);

	void error(String msg);

	void debug(String msg);
}
