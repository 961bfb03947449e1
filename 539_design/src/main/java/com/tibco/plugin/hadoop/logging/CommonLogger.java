package com.tibco.plugin.hadoop.logging;

/**
 * Where the Hadoop clients write their trace: a message code with its parameters.
 */
public interface CommonLogger {

	void trace(String code, String... params);

	boolean isDebugEnabled();
}
