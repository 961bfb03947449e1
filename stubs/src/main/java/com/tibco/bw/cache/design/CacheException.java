// Stand-in for the designer's schema cache fault: only what the project calls.
package com.tibco.bw.cache.design;

/** A schema cache that cannot be loaded or reloaded. */
public class CacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public CacheException(String message) {
		super(message);
	}
}
