package com.tibco.bw.core.runtime.api.policy;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown by PolicyService.installPolicies. Unlike PolicyAssociationException, it passes the
 * LocalizedMessage object itself to BaseException rather than only its text.
 */
public class PolicyInstallException extends BaseException {
	private static final long serialVersionUID = 622L;
	
	/**
	 * This constructor accepts a Localized message to describe the
	 * error that occurred.  It will be returned to the caller in an
	 * appropriate language.
	 * @param locMsg is the localized message describing when the error occurred.
	 */
	public PolicyInstallException(LocalizedMessage locMsg) {
		super(locMsg);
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
	public PolicyInstallException(LocalizedMessage locMsg, Throwable cause) {
		super(locMsg, cause);
	}


}
