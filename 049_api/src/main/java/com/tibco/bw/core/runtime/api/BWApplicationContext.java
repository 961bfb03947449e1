package com.tibco.bw.core.runtime.api;

/**
 * Interface for wrapping the context information of a BW Application.
 *
 */
public interface BWApplicationContext {
	/**
	 * The only member; implementations return the name of the application this context wraps.
	 */
	public  String getApplicationName();
}
