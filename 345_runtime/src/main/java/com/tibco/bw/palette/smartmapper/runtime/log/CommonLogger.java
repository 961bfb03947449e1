/*
 * Logging contract shared by the per-thread logger LogUtil holds and by its no-op fallback. It
 * covers code-based trace calls, raw error text and level checks.
 */
package com.tibco.bw.palette.smartmapper.runtime.log;

import com.tibco.neo.localized.BundleMessage;

public interface CommonLogger {

	/**
	 * @param code error code prefixed with "BW-SMARTMAPPER-"
	 */
	void trace(String code, String ... params);
	
	void trace(BundleMessage bundleMessage, String ... params);
	
	void error(String param);
	
	boolean isDebugEnabled();
	
	boolean isTraceEnabled();
	
	boolean isInfoEnabled();
	
	boolean isWarnEnabled();
	
	boolean isErrorEnabled();
}
