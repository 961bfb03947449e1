package com.tibco.bw.odata.logging;

/**
 * Logs a message of the OData bundle by its code.
 */
public interface CommonLogger {

	public void log(String code, String... params);

	public boolean isDebugEnabled();
}
