/*
 * Unchecked exception whose constructors take either a plain message or a localized message, which
 * is resolved to text once at construction, with or without a cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * Represents a BusinessWorks engine exception.
 */
public class BWCoreException extends RuntimeException {

	private static final long	serialVersionUID	= -65761653493495157L;

	/** 
	 * Descriptive Error message
	 */
	public BWCoreException(String msg, Throwable exp) {
		super(msg, exp);
	}
	
	public BWCoreException(LocalizedMessage locMsg, Throwable exp) {
		super(locMsg.getLocalizedMessage(), exp);
	}
	
	public BWCoreException(LocalizedMessage locMsg) {
		super(locMsg.getLocalizedMessage());
	}

}
