/*
 * Contract for logging a message code with parameters and reporting debug state.
 */
package com.tibco.livy.logging;

public abstract interface CommonLogger {
	public abstract void log(String code, String... params);

	public abstract boolean isDebugEnabled();
}
