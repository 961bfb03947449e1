package com.tibco.bw.palette.marketorest.runtime.util;

/**
 * Logging contract used by the runtime code.
 */
public interface ICommonLogger {

	/**
	 * messageKey names a bundle message; params are passed along with it.
	 */
	public void trace(String messageKey, String... params);

}
