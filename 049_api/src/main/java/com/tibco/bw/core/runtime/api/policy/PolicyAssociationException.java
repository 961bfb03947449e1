package com.tibco.bw.core.runtime.api.policy;

import com.tibco.neo.localized.LocalizedMessage;

/**
 * 
 * This exception is thrown if an error occurs when enabling resource policy.
 * 
 */
public class PolicyAssociationException extends Exception {

	/**
	 * Kept explicit so the serialized form stays stable. The other policy exceptions use the same
	 * value.
	 */
	private static final long serialVersionUID = 622L;
	
	/**
	 * This constructor accepts a Localized message to describe the
	 * error that occurred.  It will be returned to the caller in an
	 * appropriate language.
	 * @param locMsg is the localized message describing when the error occurred.
	 */
	public PolicyAssociationException(LocalizedMessage locMsg) {
		// Only the localized text is kept, as the plain exception message; the LocalizedMessage
		// object itself is not stored. A null locMsg throws NullPointerException here.
		super(locMsg.getLocalizedMessage());
	}
	
	/**
	 * This constructor accepts a Localized message to describe the
	 * error that occurred.  It will be returned to the caller in an
	 * appropriate language. In addition, it accepts an exception that was the 
	 * root cause of the problem to be passed in so that it can be included if the
	 * caller wants to get the stack trace.
	 * @param locMsg is the localized message describing when the error occurred.
	 * @param cause is the root cause of the exception
	 */
	public PolicyAssociationException(LocalizedMessage locMsg, Throwable cause) {
		super(locMsg.getLocalizedMessage(), cause);
	}
}
